/*
 * Stand-in for the licence library's callback interface, written from LicenseCallback's calls:
 * a() the licence allows, a(int) it does not (291 asks for a retry), b(int) an application error.
 */
package com.a.a.a.a;

public interface m {
	void a();

	void a(int reason);

	void b(int errorCode);
}
