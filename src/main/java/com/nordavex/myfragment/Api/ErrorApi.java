/*
 * Declares an empty public class with no fields or methods.
 */
package com.nordavex.myfragment.Api;

public class ErrorApi {
}
