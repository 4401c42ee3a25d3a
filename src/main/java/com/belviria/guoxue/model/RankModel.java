/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.belviria.guoxue.model;

public class RankModel {
}
