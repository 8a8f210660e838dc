package com.google.firebase.ktx

/**
 * Stand-in for com.google.firebase:firebase-common-ktx (the `Firebase` entry object), which no
 * registry reached here serves; the ktx extensions of the other stand-ins hang off it.
 */
object Firebase
