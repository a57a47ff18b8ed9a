/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.drarotix.caseapplication.entity.req;

public class OpTypeReq {
}
