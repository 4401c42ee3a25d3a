/*
 * Defines an empty class; it carries no fields, methods or state.
 */
package com.belviria.guoxue.model;

public class CallBackAliPayModel {
}
