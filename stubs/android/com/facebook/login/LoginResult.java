// Stand-in for the Facebook SDK's login result (a sign-in service): no login succeeds here, so
// none is ever made.
package com.facebook.login;

public class LoginResult {
}
