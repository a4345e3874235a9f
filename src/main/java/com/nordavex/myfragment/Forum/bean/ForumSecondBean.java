/*
 * Declares an empty class with no fields or methods.
 */
package com.nordavex.myfragment.Forum.bean;

public class ForumSecondBean {
}
