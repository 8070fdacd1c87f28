/*
 * Declares an empty class with no members or behavior.
 */
package com.zenvoto.utils;

public class VoiceDailogUtils {
}
