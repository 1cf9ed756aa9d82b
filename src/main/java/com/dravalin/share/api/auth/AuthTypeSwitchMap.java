/*
 * A class with no members whose private constructor keeps other code from creating instances.
 */
package com.dravalin.share.api.auth;

public final class AuthTypeSwitchMap {
	private AuthTypeSwitchMap() {
		// No instances.
	}
}
