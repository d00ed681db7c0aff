// Stand-in for a missing type of the bundled com.google.ads code, which no registry serves.
package com.google.ads;

/**
 * One mixing round over a CipherState, as the transform and mixer classes implement it.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
