/*
 * Empty class with no fields or methods; an instance carries no data.
 */
package com.drarotix.caseapplication.entity.req;

public class SearchPatientReq {
}
