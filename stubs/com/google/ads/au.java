// Stand-in for a missing type of the bundled com.google.ads code, which no registry serves.
package com.google.ads;

/**
 * The state words that bi, bq and bt mix in place; only the fields those files read and write.
 */
final class au {
    int aj, ak, al, am, bm, by, dQ, eD, eE, eF, eG, eY, eZ, eb, ec, f;
    int lB, lC, lD, lE, lF, lG, lH, lI, lJ, lK, lL, lM, lN, lO, lP, lQ;
    int lR, lS, lT, lU, lV, lW, lX, lY, lZ, mC, mD, mE, mF, mG, mH, mI;
    int mJ, mK, mL, mM, mN, mO, mP, mQ, mR, mS, mT, mU, mV, mW, mZ, ma;
    int mb, mc, md, me, mf, mg, mh, mi, mj, mk, ml, mm, mn, mo, mp, mq;
    int mr, ms, mt, mu, mv, mw, mx, my, mz, nA, nB, nC, nD, nE, nF, nG;
    int nH, nI, nJ, nK, nL, nM, nN, nO, nP, nQ, nR, nS, nT, nU, nV, nW;
    int nX, nY, nZ, na, nb, nc, nd, ne, nf, ng, nh, ni, nj, nk, nl, nm;
    int nn, no, np, nq, nr, ns, nt, nu, nv, nw, nx, ny, nz, oA, oB, oC;
    int oD, oE, oF, oG, oH, oI, oJ, oK, oL, oM, oN, oO, oP, oQ, oa, ob;
    int oc, od, oe, of, og, oh, oi, oj, ok, ol, om, on, oo, op, oq, or;
    int os, ot, ou, ov, ow, ox, oy, oz, w, x, y, z;
}
