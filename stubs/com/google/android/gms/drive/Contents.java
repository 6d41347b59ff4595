// Stand-in for Google Play services' drive.Contents: the contents of a Drive file.
package com.google.android.gms.drive;

public interface Contents {
}
