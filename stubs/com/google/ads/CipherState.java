// Stand-in for a missing type of the bundled com.google.ads code, which no registry serves.
package com.google.ads;

/**
 * The state words that the BlockTransform classes mix in place; only the fields those files read
 * and write.
 */
final class CipherState {
    int aj, ak, al, am, bm, by, dQ, eD, eE, eF, eG, eY, eZ, eb, ec, f;
    int lB, lC, lD, lE, lF, lG, lH, lI, lJ, lK, lL, lM, lN, lO, lP, lQ;
    int lR, lS, lT, lU, lV, lW, lX, lY, lZ, mC, mD, mE, mF, mG, mH, mI;
    int mJ, mK, mL, mM, mN, mO, mP, mQ, mR, mS, mT, mU, mV, mW, mZ, ma;
    int mb, mc, md, me, mf, mg, mh, mi, mj, mk, ml, mm, mn, mo, mp, mq;
    int mr, ms, mt, mu, mv, mw, mx, my, mz, nA, nB, nC, nD, nE, nF, nG;
    int nH, nI, nJ, nK, nL, nM, nN, nO, nP, nQ, nR, nS, nT, nU, nV, nW;
    int nX, nY, nZ, na, nb, nc, nd, ne, nf, ng, nh, ni, nj, nk, nl, nm;
    int nn, no, np, nq, nr, ns, nt, nu, nv, nw, nx, ny, nz, oA, oB, oC;
    int oD, oE, oF, oG, oH, oI, oJ, oK, oL, oM, oN, oO, oP, oQ, oR, oS;
    int oT, oU, oV, oW, oX, oa, ob, oc, od, oe, of, og, oh, oi, oj, ok;
    int ol, om, on, oo, op, oq, or, os, ot, ou, ov, ow, ox, oy, oz, v1;
    int v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17;
    int v18, v19, v20, v21, v22, v23, v24, v25, v26, v27, v28, v29, v30, v31, v32, v33;
    int v34, v35, v36, v37, v38, v39, v40, v41, v42, v43, v44, v45, v46, v47, v48, v49;
    int v50, v51, v52, v53, v54, v55, v56, v57, v58, v59, v60, v61, v62, v63, v64, v65;
    int v66, v67, v68, v69, v70, v71, v72, v73, v74, v75, v76, v77, v78, v79, v80, v81;
    int v82, v83, v84, v85, v86, v87, v88, v89, v90, v91, v92, v93, v94, v95, v96, v97;
    int v98, v99, v100, v101, v102, v103, v104, v105, v106, v107, v108, v109, v110, v111, v112, v113;
    int v114, v115, v116, v117, v118, v119, v120, v121, v122, v123, v124, v125, v126, v127, v128, v129;
    int v130, v131, v132, v133, v134, v135, v136, v137, v138, v139, v140, v141, v142, v143, v144, v145;
    int v146, v147, v148, v149, v150, v151, v152, v153, v154, v155, v156, v157, v158, v159, v160, v161;
    int v162, v163, v164, v165, v166, v167, v168, v169, v170, v171, v172, v173, v174, v175, w, x;
    int y, z;
}
