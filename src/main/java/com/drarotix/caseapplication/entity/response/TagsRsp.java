/*
 * Read-only wrapper around a single list of tag strings.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class TagsRsp {
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }
}
