// Stand-in for a missing type of the bundled com.google.ads code, which no registry serves.
package com.google.ads;

/**
 * One mixing round over an au state, as bi, bq and bt implement it.
 */
interface bm {
    void a(byte[] input, byte[] output);
}
