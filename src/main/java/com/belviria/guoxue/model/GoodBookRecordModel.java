/*
 * Empty class with no fields or methods; it carries no data of its own.
 */
package com.belviria.guoxue.model;

public class GoodBookRecordModel {
}
