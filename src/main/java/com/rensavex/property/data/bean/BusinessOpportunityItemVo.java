/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.rensavex.property.data.bean;

public class BusinessOpportunityItemVo {
}
