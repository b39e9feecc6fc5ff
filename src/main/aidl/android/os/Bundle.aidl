// The platform's Bundle, declared for the app's AIDL interfaces.
package android.os;

parcelable Bundle;
