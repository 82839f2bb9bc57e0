/*
 * Converts any object to an int or a double using its toString text, and returns the caller's
 * default for null, empty or unparseable text.
 */
package com.jalnevio.manager.utils;

public class ConvertUtil {

	public static int convert2int(Object value, int defaultValue) {
		int result = defaultValue;
		// Null or "" returns the default at once, without printing a stack trace.
		if (value == null || value.toString().equals("")) {
			return result;
		}
		try {
			result = Integer.parseInt(value.toString());
		} catch (NumberFormatException e) {
			// For example, "12.5" fails here, prints a trace, and the method returns the default.
			e.printStackTrace();
		}
		return result;
	}

	public static double convert2double(Object value, double defaultValue) {
		double result = defaultValue;
		if (value == null || value.toString().equals("")) {
			return result;
		}
		try {
			// parseDouble trims surrounding whitespace, so " 7" gives 7.0 here, while convert2int
			// returns its default for the same text.
			result = Double.parseDouble(value.toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}
}
