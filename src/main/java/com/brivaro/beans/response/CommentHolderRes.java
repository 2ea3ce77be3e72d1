/*
 * Declares an empty public class with no fields or methods.
 */
package com.brivaro.beans.response;

public class CommentHolderRes {
}
