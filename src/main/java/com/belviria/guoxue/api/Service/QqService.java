/*
 * Declares an empty interface with no request methods.
 */
package com.belviria.guoxue.api.Service;

public interface QqService {
}
