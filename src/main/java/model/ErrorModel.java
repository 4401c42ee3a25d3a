package model;

/**
 * An error state handed to EmptyAndErrorCallback.setupErrorModel.
 */
public class ErrorModel {
}
