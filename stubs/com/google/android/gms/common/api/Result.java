// Stand-in for Google Play services' Result: what a call of the data layer answers.
package com.google.android.gms.common.api;

public interface Result {
	
	Status getStatus();
	
}
