// Stand-in for com.google.firebase.Firebase (firebase-common is not served here): the entry
// object that the Firebase Kotlin extensions hang off.
package com.google.firebase

object Firebase
