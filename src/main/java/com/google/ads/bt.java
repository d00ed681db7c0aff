/*
 * Runs one fixed, straight-line Boolean mixing pass over the integer fields of a shared au object,
 * through the single method a that bm requires. Every step is an AND, OR, XOR or AND-NOT of two
 * fields, written back into a field. Each bit position is therefore computed on its own, with no
 * shifts, carries or overflow. Some fields are folded with their prior value in the form X =
 * f(...) ^ X, so they carry state from one call to the next. Others are rebuilt from other fields
 * before they are read again. Many fields are read both before and after they are rewritten, so
 * the statements must run in exactly this order.
 */
package com.google.ads;

/**
 * Holds no state of its own. Each call to a reads and rewrites fields of the au given to the
 * constructor, so two bt instances built on the same au act on one set of values.
 */
final class bt implements bm {
    /**
     * The state that a mutates in place. It is final, so a bt stays bound to one au for its whole
     * life.
     */
    final au Cn;

    /**
     * Stores the reference as given, without checking it. A null state is accepted here, and a
     * then throws NullPointerException at its first field access.
     */
    bt(au state) { this.Cn = state; }

    // Mixes the fields of the shared state in place; the arguments are not read.
    @Override
    public void a(final byte[] input, final byte[] vector) {
        // or and lM are updated before anything else reads them, so the mc masks below see the new
        // lM. The entry value of or reaches only lM, because or is overwritten again one step
        // later.
        Cn.or = Cn.me ^ Cn.or;
        Cn.lM = Cn.or ^ Cn.lM;
        // These four assignments split lM by mc: or and mw both receive the bits set in both
        // fields, and ni and nM both receive the bits of lM where mc is clear. With lM 1100 and mc
        // 1010, or = mw = 1000 and ni = nM = 0100.
        Cn.or = Cn.lM & Cn.mc;
        Cn.mw = Cn.lM & Cn.mc;
        Cn.ni = Cn.lM & ~Cn.mc;
        Cn.nM = Cn.lM & ~Cn.mc;
        Cn.ns = Cn.nd & Cn.nw;
        // The entry value of nl is discarded here. nl is rebuilt as a chain over ns, nP, nj, eD,
        // nx, mt and me, then folded into lI, so the new lI depends on the entry values of all of
        // them.
        Cn.nl = Cn.ns & Cn.nP;
        Cn.nl = Cn.nj ^ Cn.nl;
        Cn.nl = Cn.nl & ~Cn.eD;
        Cn.nl = Cn.nx ^ Cn.nl;
        Cn.nl = Cn.mt | Cn.nl;
        Cn.nl = Cn.me ^ Cn.nl;
        Cn.lI = Cn.nl ^ Cn.lI;
        // With lI now updated, these build masks from lI and by. For lI 1100 and by 1010 they give
        // nl 1000, me 0110, nj 1110, nG 0100, nY 1110, mL 0010 and mo 1000. The me written here
        // replaces a value that was read twice above.
        Cn.nl = Cn.lI & Cn.by;
        Cn.me = Cn.lI ^ Cn.by;
        Cn.nx = Cn.lQ | Cn.me;
        Cn.nj = Cn.by | Cn.lI;
        Cn.nG = Cn.lI & ~Cn.by;
        Cn.nY = Cn.by | Cn.nG;
        Cn.mL = Cn.by & ~Cn.lI;
        Cn.oq = Cn.lQ | Cn.mL;
        Cn.mo = Cn.by & ~Cn.mL;
        Cn.nH = Cn.lQ | Cn.mo;
        // ob, od and nn form a chain in which each folds in the one before, so the ns term XORed
        // into ob also reaches od and then nn. ns is then narrowed using the entry value of mU,
        // which is itself updated much later.
        Cn.ob = Cn.ns ^ Cn.ob;
        Cn.od = Cn.ob ^ Cn.od;
        Cn.nn = Cn.od ^ Cn.nn;
        Cn.ns = Cn.ns & ~Cn.mU;
        Cn.ns = Cn.eF ^ Cn.ns;
        // eF is read on the line above before it is overwritten here. Swapping the two lines would
        // change ns.
        Cn.eF = Cn.nP & ~Cn.ns;
        Cn.eF = Cn.om ^ Cn.eF;
        Cn.ne = Cn.eF ^ Cn.ne;
        Cn.am = Cn.ne ^ Cn.am;
        Cn.eG = Cn.am ^ Cn.eG;
        Cn.og = Cn.ns ^ Cn.og;
        Cn.og = Cn.mt | Cn.og;
        Cn.og = Cn.nn ^ Cn.og;
        Cn.lW = Cn.og ^ Cn.lW;
        // og and nn both receive nQ & lW, and ns and am both receive nQ & ~lW, all from the lW
        // just updated. Later steps change each member of a pair differently.
        Cn.og = Cn.nQ & Cn.lW;
        Cn.nn = Cn.nQ & Cn.lW;
        Cn.ns = Cn.nQ & ~Cn.lW;
        Cn.am = Cn.nQ & ~Cn.lW;
        Cn.oi = Cn.mE ^ Cn.oi;
        Cn.lJ = Cn.oi ^ Cn.lJ;
        // The OR followed by XOR with ma leaves ec holding only the bits of ec that are not in ma.
        // For example, ec 1100 and ma 1010 give 1110 and then 0100. ma is read here with its entry
        // value and is updated only near the end.
        Cn.ec = Cn.ec | Cn.ma;
        Cn.ec = Cn.ma ^ Cn.ec;
        Cn.mT = Cn.ec ^ Cn.mT;
        Cn.oh = Cn.mT ^ Cn.oh;
        Cn.oh = Cn.oh & ~Cn.lS;
        Cn.oh = Cn.lJ ^ Cn.oh;
        // x is updated here and read by the block below, then folded again from om near the end.
        // The value x holds on return therefore reflects both updates.
        Cn.x = Cn.oh ^ Cn.x;
        Cn.oh = Cn.x & Cn.nv;
        Cn.oh = Cn.lN ^ Cn.oh;
        Cn.lJ = Cn.x & Cn.mr;
        Cn.lJ = Cn.mr ^ Cn.lJ;
        Cn.lJ = Cn.lJ & ~Cn.lB;
        Cn.lJ = Cn.nk ^ Cn.lJ;
        Cn.lJ = Cn.lC | Cn.lJ;
        Cn.mT = Cn.x & Cn.nk;
        Cn.mT = Cn.ot ^ Cn.mT;
        Cn.oi = Cn.x & Cn.nq;
        Cn.oi = Cn.nq ^ Cn.oi;
        Cn.oi = Cn.oi ^ Cn.lB;
        Cn.lJ = Cn.oi ^ Cn.lJ;
        Cn.oi = Cn.x & ~Cn.nk;
        Cn.oi = Cn.mD ^ Cn.oi;
        Cn.oi = Cn.oi ^ Cn.lB;
        Cn.nU = Cn.oi ^ Cn.nU;
        Cn.oi = Cn.x & ~Cn.lN;
        Cn.oi = Cn.nk ^ Cn.oi;
        Cn.mE = Cn.x & ~Cn.mr;
        Cn.mE = Cn.ot ^ Cn.mE;
        Cn.ne = Cn.x & ~Cn.mD;
        Cn.ne = Cn.lK ^ Cn.ne;
        Cn.ne = Cn.lB & Cn.ne;
        Cn.ne = Cn.nv ^ Cn.ne;
        Cn.nS = Cn.ne ^ Cn.nS;
        Cn.nS = Cn.nS | Cn.lV;
        Cn.ne = Cn.x & Cn.mr;
        Cn.ne = Cn.mD ^ Cn.ne;
        Cn.ne = Cn.ne & ~Cn.lB;
        Cn.ne = Cn.mT ^ Cn.ne;
        Cn.mM = Cn.ne ^ Cn.mM;
        Cn.mM = Cn.mM & ~Cn.lV;
        Cn.mM = Cn.nU ^ Cn.mM;
        Cn.nD = Cn.mM ^ Cn.nD;
        // After the update to nD, this run builds AND, AND-NOT and XOR mixes of nD with np, mm and
        // lF. Some pairs, such as ne and mT, or nc and z, start out equal and diverge later. mm
        // and mc are only read in this method, never written.
        Cn.mM = Cn.mm & ~Cn.nD;
        Cn.nU = Cn.np & ~Cn.nD;
        Cn.ne = Cn.mm & Cn.nU;
        Cn.mT = Cn.mm & Cn.nU;
        Cn.mD = Cn.lF & ~Cn.nD;
        Cn.nv = Cn.nD & ~Cn.np;
        Cn.nB = Cn.nv ^ Cn.nB;
        Cn.nv = Cn.mm & Cn.nv;
        Cn.nv = Cn.np ^ Cn.nv;
        Cn.lK = Cn.nD & Cn.lH;
        Cn.eF = Cn.nD ^ Cn.np;
        Cn.om = Cn.eF ^ Cn.mm;
        Cn.od = Cn.mm & Cn.eF;
        Cn.od = Cn.nD ^ Cn.od;
        Cn.mT = Cn.eF ^ Cn.mT;
        Cn.ob = Cn.mm & Cn.eF;
        Cn.ob = Cn.eF ^ Cn.ob;
        Cn.nz = Cn.mm & ~Cn.eF;
        Cn.ny = Cn.mm & Cn.nD;
        Cn.ny = Cn.nU ^ Cn.ny;
        Cn.nU = Cn.mm & Cn.nD;
        Cn.nU = Cn.eF ^ Cn.nU;
        Cn.nh = Cn.np | Cn.nD;
        Cn.nz = Cn.nh ^ Cn.nz;
        Cn.ne = Cn.nh ^ Cn.ne;
        Cn.mF = Cn.nh & ~Cn.np;
        Cn.mF = Cn.mm & ~Cn.mF;
        Cn.mF = Cn.eF ^ Cn.mF;
        Cn.eF = Cn.nD & Cn.lF;
        Cn.nb = Cn.mm & Cn.nD;
        Cn.mv = Cn.nD & Cn.np;
        Cn.mS = Cn.mm & ~Cn.mv;
        Cn.mS = Cn.mv ^ Cn.mS;
        Cn.nJ = Cn.np & ~Cn.mv;
        Cn.mM = Cn.nJ ^ Cn.mM;
        Cn.nc = Cn.mm & Cn.mv;
        Cn.z = Cn.mm & Cn.mv;
        Cn.z = Cn.nD ^ Cn.z;
        Cn.mH = Cn.x & ~Cn.nq;
        Cn.mH = Cn.nk ^ Cn.mH;
        // ot is folded with the x computed above. my, oh and ot are then each formed with lB, by
        // OR or AND-NOT, and with lC, by OR, and the three results are combined before they reach
        // mk.
        Cn.ot = Cn.ot ^ Cn.x;
        Cn.my = Cn.ot | Cn.lB;
        Cn.my = Cn.oh ^ Cn.my;
        Cn.oh = Cn.ot | Cn.lB;
        Cn.oh = Cn.mH ^ Cn.oh;
        Cn.oh = Cn.lC | Cn.oh;
        Cn.ot = Cn.ot & ~Cn.lB;
        Cn.ot = Cn.mE ^ Cn.ot;
        Cn.ot = Cn.lC | Cn.ot;
        Cn.ot = Cn.my ^ Cn.ot;
        Cn.my = Cn.x & ~Cn.nk;
        Cn.my = Cn.nq ^ Cn.my;
        Cn.my = Cn.my & ~Cn.lB;
        Cn.my = Cn.oi ^ Cn.my;
        Cn.oh = Cn.my ^ Cn.oh;
        Cn.oh = Cn.oh & ~Cn.lV;
        Cn.oh = Cn.ot ^ Cn.oh;
        // mk takes its new value here. oh and ot were just used to form it, and they are
        // overwritten at once with mk | lM and mk & ~mc. Neither is read again until much later.
        Cn.mk = Cn.oh ^ Cn.mk;
        Cn.oh = Cn.mk | Cn.lM;
        Cn.ot = Cn.mk & ~Cn.mc;
        Cn.my = Cn.x & ~Cn.nk;
        Cn.my = Cn.my & ~Cn.lB;
        Cn.my = Cn.mE ^ Cn.my;
        Cn.nW = Cn.my ^ Cn.nW;
        Cn.nS = Cn.nW ^ Cn.nS;
        // The update to mg drives the long run that follows. Most fields in it are built as mg | X
        // or X & ~mg and then masked with lQ, using lI, by and the masks derived from them
        // earlier.
        Cn.mg = Cn.nS ^ Cn.mg;
        Cn.nS = Cn.mg | Cn.lI;
        Cn.nS = Cn.nY ^ Cn.nS;
        Cn.nW = Cn.lQ & ~Cn.nS;
        Cn.nS = Cn.nS & ~Cn.lQ;
        Cn.my = Cn.nG & ~Cn.mg;
        Cn.my = Cn.nl ^ Cn.my;
        Cn.my = Cn.my & ~Cn.lQ;
        Cn.my = Cn.mg ^ Cn.my;
        Cn.mE = Cn.mg | Cn.nj;
        Cn.mE = Cn.mo ^ Cn.mE;
        Cn.mE = Cn.lQ & Cn.mE;
        Cn.oi = Cn.by & ~Cn.mg;
        Cn.oi = Cn.by ^ Cn.oi;
        Cn.nx = Cn.oi ^ Cn.nx;
        Cn.oi = Cn.by & ~Cn.mg;
        Cn.oi = Cn.me ^ Cn.oi;
        Cn.nH = Cn.oi ^ Cn.nH;
        Cn.mE = Cn.oi ^ Cn.mE;
        Cn.oi = Cn.mg | Cn.me;
        Cn.oi = Cn.nj ^ Cn.oi;
        Cn.oi = Cn.oi & ~Cn.lQ;
        Cn.nq = Cn.mg | Cn.mo;
        Cn.nq = Cn.me ^ Cn.nq;
        Cn.mH = Cn.mg | Cn.nG;
        Cn.mH = Cn.me ^ Cn.mH;
        Cn.mI = Cn.nG & ~Cn.mg;
        Cn.mI = Cn.lI ^ Cn.mI;
        Cn.mI = Cn.mI & Cn.lQ;
        Cn.os = Cn.nY & ~Cn.mg;
        Cn.os = Cn.nl ^ Cn.os;
        Cn.os = Cn.os & ~Cn.lQ;
        Cn.mo = Cn.mg | Cn.mo;
        Cn.mo = Cn.lI ^ Cn.mo;
        Cn.nW = Cn.mo ^ Cn.nW;
        Cn.mo = Cn.mo & ~Cn.lQ;
        Cn.mo = Cn.mg ^ Cn.mo;
        Cn.nl = Cn.mg | Cn.nG;
        Cn.nl = Cn.lI ^ Cn.nl;
        Cn.nt = Cn.lQ & Cn.nl;
        Cn.nl = Cn.lQ | Cn.nl;
        Cn.nl = Cn.nq ^ Cn.nl;
        Cn.nj = Cn.mg | Cn.nj;
        Cn.nj = Cn.nG ^ Cn.nj;
        Cn.oi = Cn.nj ^ Cn.oi;
        Cn.nt = Cn.nj ^ Cn.nt;
        Cn.nG = Cn.nG & ~Cn.mg;
        Cn.os = Cn.nG ^ Cn.os;
        Cn.oq = Cn.nG ^ Cn.oq;
        Cn.me = Cn.me & ~Cn.mg;
        Cn.me = Cn.nY ^ Cn.me;
        Cn.me = Cn.me & ~Cn.lQ;
        Cn.me = Cn.mL ^ Cn.me;
        Cn.mL = Cn.mL & ~Cn.mg;
        Cn.nS = Cn.mL ^ Cn.nS;
        // nk is overwritten here, after its earlier reads. The new value is masked by lB, which
        // still holds its entry value until it is updated further down.
        Cn.nk = Cn.x & Cn.nk;
        Cn.nk = Cn.nk & ~Cn.lB;
        Cn.nZ = Cn.nk ^ Cn.nZ;
        Cn.nZ = Cn.lV | Cn.nZ;
        Cn.nZ = Cn.lJ ^ Cn.nZ;
        // The update to lO feeds a block that mixes lO with lW, nQ, oe, lD and eb. lD and eb are
        // only read in this method, never written.
        Cn.lO = Cn.nZ ^ Cn.lO;
        Cn.nZ = Cn.lD & Cn.lO;
        Cn.lJ = Cn.lO & ~Cn.lW;
        // nk takes nQ & lJ here. A few steps later lJ is narrowed to the same value, after og has
        // read its unmasked form.
        Cn.nk = Cn.nQ & Cn.lJ;
        Cn.og = Cn.lJ ^ Cn.og;
        Cn.mL = Cn.oe & Cn.og;
        Cn.nY = Cn.oe & Cn.og;
        Cn.nG = Cn.oe & ~Cn.og;
        Cn.nG = Cn.og ^ Cn.nG;
        Cn.lJ = Cn.nQ & Cn.lJ;
        Cn.nj = Cn.lD & ~Cn.lO;
        Cn.nj = Cn.nj & Cn.eb;
        Cn.nq = Cn.lO | Cn.lW;
        Cn.ns = Cn.nq ^ Cn.ns;
        Cn.na = Cn.oe & Cn.ns;
        Cn.mV = Cn.oe & ~Cn.ns;
        Cn.mV = Cn.og ^ Cn.mV;
        Cn.ns = Cn.ns & ~Cn.oe;
        Cn.og = Cn.oe & ~Cn.nq;
        Cn.of = Cn.nQ & Cn.nq;
        Cn.og = Cn.of ^ Cn.og;
        Cn.of = Cn.nq ^ Cn.nQ;
        Cn.of = Cn.of & ~Cn.oe;
        Cn.mZ = Cn.nQ & ~Cn.nq;
        Cn.mZ = Cn.lW ^ Cn.mZ;
        Cn.nY = Cn.mZ ^ Cn.nY;
        Cn.mZ = Cn.nq & ~Cn.lW;
        Cn.al = Cn.mZ ^ Cn.nQ;
        Cn.mJ = Cn.oe & ~Cn.al;
        Cn.al = Cn.oe & Cn.al;
        Cn.nk = Cn.mZ ^ Cn.nk;
        Cn.ns = Cn.nk ^ Cn.ns;
        Cn.eY = Cn.nk ^ Cn.eY;
        Cn.mZ = Cn.lD & ~Cn.lO;
        Cn.mZ = Cn.lO ^ Cn.mZ;
        Cn.mZ = Cn.eb & ~Cn.mZ;
        Cn.mR = Cn.lD & Cn.lO;
        Cn.ov = Cn.lW & Cn.lO;
        Cn.ov = Cn.nQ & Cn.ov;
        Cn.ow = Cn.lO ^ Cn.lW;
        Cn.ox = Cn.nQ & ~Cn.ow;
        Cn.am = Cn.ow ^ Cn.am;
        Cn.am = Cn.am ^ Cn.oe;
        Cn.nn = Cn.ow ^ Cn.nn;
        Cn.mL = Cn.nn ^ Cn.mL;
        Cn.nn = Cn.nQ & ~Cn.ow;
        Cn.nn = Cn.nq ^ Cn.nn;
        Cn.nn = Cn.oe & Cn.nn;
        Cn.nq = Cn.nQ & ~Cn.ow;
        Cn.nq = Cn.ow ^ Cn.nq;
        Cn.mJ = Cn.nq ^ Cn.mJ;
        Cn.nq = Cn.lW & ~Cn.lO;
        Cn.ox = Cn.nq ^ Cn.ox;
        Cn.nn = Cn.ox ^ Cn.nn;
        Cn.lJ = Cn.nq ^ Cn.lJ;
        Cn.of = Cn.lJ ^ Cn.of;
        Cn.al = Cn.lJ ^ Cn.al;
        Cn.na = Cn.lJ ^ Cn.na;
        Cn.lJ = Cn.nQ & ~Cn.lO;
        Cn.lJ = Cn.oe & ~Cn.lJ;
        Cn.lJ = Cn.ov ^ Cn.lJ;
        Cn.ov = Cn.eb & ~Cn.lO;
        // mq and mi are read with their entry values before mq is rebuilt from ec and mO. The two
        // results are then folded into nf and, through it, into bm.
        Cn.nq = Cn.mq & ~Cn.ec;
        Cn.nq = Cn.mi & ~Cn.nq;
        Cn.mq = Cn.ec & Cn.mq;
        Cn.mq = Cn.mO ^ Cn.mq;
        Cn.nq = Cn.mq ^ Cn.nq;
        Cn.nf = Cn.nq ^ Cn.nf;
        // The update to bm is read by nearly everything that follows, masked by nP, mf and nd. nd
        // keeps its entry value through all of these reads because it is not written until much
        // later.
        Cn.bm = Cn.nf ^ Cn.bm;
        Cn.oc = Cn.oc & ~Cn.bm;
        Cn.oc = Cn.lR ^ Cn.oc;
        Cn.oc = Cn.oj & ~Cn.oc;
        Cn.lR = Cn.nX & ~Cn.bm;
        Cn.lR = Cn.lG ^ Cn.lR;
        Cn.lR = Cn.lR & Cn.oj;
        Cn.nf = Cn.mf & Cn.bm;
        Cn.nf = Cn.nf & ~Cn.nd;
        Cn.nq = Cn.nP & Cn.bm;
        Cn.mq = Cn.mf & Cn.nq;
        Cn.mq = Cn.mq & ~Cn.nd;
        Cn.nq = Cn.mf & Cn.nq;
        // The pattern X = bm | X, then X = Y ^ X, folds bm into the old X before another field is
        // mixed in. nR and lE each read their entry value this way once and are then reused.
        Cn.nR = Cn.bm | Cn.nR;
        Cn.nR = Cn.nE ^ Cn.nR;
        Cn.lE = Cn.bm | Cn.lE;
        Cn.lE = Cn.nO ^ Cn.lE;
        Cn.mN = Cn.mN & ~Cn.bm;
        Cn.mN = Cn.mx ^ Cn.mN;
        Cn.mN = Cn.oj & ~Cn.mN;
        Cn.mN = Cn.nR ^ Cn.mN;
        Cn.nR = Cn.nP & ~Cn.bm;
        Cn.mx = Cn.mf & Cn.nR;
        Cn.nO = Cn.mf & Cn.nR;
        Cn.nq = Cn.nR ^ Cn.nq;
        Cn.nq = Cn.nq & ~Cn.nd;
        Cn.nR = Cn.bm | Cn.nR;
        Cn.nE = Cn.mf & Cn.nR;
        Cn.nR = Cn.mf & Cn.nR;
        Cn.nR = Cn.bm ^ Cn.nR;
        Cn.nf = Cn.nR ^ Cn.nf;
        Cn.nR = Cn.bm & ~Cn.nP;
        Cn.mx = Cn.nR ^ Cn.mx;
        Cn.mx = Cn.nd & Cn.mx;
        Cn.mx = Cn.bm ^ Cn.mx;
        Cn.mx = Cn.lX & Cn.mx;
        Cn.mO = Cn.mf & ~Cn.nR;
        Cn.ec = Cn.nR & ~Cn.nd;
        Cn.mi = Cn.bm & ~Cn.nR;
        Cn.ox = Cn.mf & ~Cn.mi;
        Cn.ow = Cn.mf & ~Cn.nR;
        Cn.ow = Cn.nR ^ Cn.ow;
        Cn.oy = Cn.nd & ~Cn.ow;
        Cn.oy = Cn.ow ^ Cn.oy;
        Cn.oy = Cn.lX & Cn.oy;
        Cn.ec = Cn.ow ^ Cn.ec;
        Cn.mu = Cn.nR ^ Cn.mu;
        Cn.mu = Cn.lX & ~Cn.mu;
        Cn.mu = Cn.ec ^ Cn.mu;
        Cn.mu = Cn.mn & ~Cn.mu;
        // ec is overwritten again here. Its previous value was read just above while mu was
        // formed, so this step must come after that one.
        Cn.ec = Cn.nP | Cn.bm;
        Cn.nR = Cn.ec | Cn.nd;
        Cn.ec = Cn.mf & ~Cn.ec;
        Cn.ec = Cn.nP ^ Cn.ec;
        Cn.ow = Cn.ec & ~Cn.nd;
        Cn.ow = Cn.nP ^ Cn.ow;
        Cn.ow = Cn.lX & ~Cn.ow;
        Cn.oz = Cn.mf & Cn.bm;
        Cn.oz = Cn.mi ^ Cn.oz;
        Cn.mi = Cn.oz ^ Cn.nd;
        Cn.oz = Cn.oz | Cn.nd;
        Cn.oA = Cn.mf & Cn.bm;
        Cn.oA = Cn.nP ^ Cn.oA;
        Cn.nR = Cn.oA ^ Cn.nR;
        Cn.nR = Cn.lX & ~Cn.nR;
        Cn.mp = Cn.mp & ~Cn.bm;
        // The entry value of oa is read here, one step before oa is overwritten with nP ^ bm.
        // Moving this line down would feed the new oa into mp instead.
        Cn.mp = Cn.oa ^ Cn.mp;
        Cn.oa = Cn.nP ^ Cn.bm;
        Cn.oA = Cn.mf & ~Cn.oa;
        Cn.oA = Cn.nd & Cn.oA;
        Cn.oA = Cn.bm ^ Cn.oA;
        Cn.oA = Cn.lX & ~Cn.oA;
        Cn.oA = Cn.mi ^ Cn.oA;
        Cn.mi = Cn.oa & ~Cn.nd;
        Cn.mi = Cn.ec ^ Cn.mi;
        Cn.mi = Cn.lX & Cn.mi;
        Cn.mi = Cn.mq ^ Cn.mi;
        Cn.mi = Cn.mn & ~Cn.mi;
        Cn.ox = Cn.oa ^ Cn.ox;
        Cn.oz = Cn.ox ^ Cn.oz;
        Cn.mx = Cn.oz ^ Cn.mx;
        Cn.mO = Cn.oa ^ Cn.mO;
        Cn.nR = Cn.mO ^ Cn.nR;
        Cn.nR = Cn.nR & Cn.mn;
        Cn.nR = Cn.oA ^ Cn.nR;
        // lS is updated here. The read of lS near the top used its entry value, while the large
        // block below reads only the new one.
        Cn.lS = Cn.nR ^ Cn.lS;
        Cn.nv = Cn.lS | Cn.nv;
        Cn.nv = Cn.nB ^ Cn.nv;
        Cn.nv = Cn.nN & Cn.nv;
        Cn.nc = Cn.lS | Cn.nc;
        Cn.nc = Cn.mT ^ Cn.nc;
        Cn.mT = Cn.lS | Cn.om;
        Cn.mT = Cn.z ^ Cn.mT;
        Cn.mT = Cn.nN & ~Cn.mT;
        Cn.nJ = Cn.lS | Cn.nJ;
        Cn.nJ = Cn.mM ^ Cn.nJ;
        Cn.nh = Cn.lS | Cn.nh;
        Cn.nh = Cn.nB ^ Cn.nh;
        Cn.nh = Cn.nN & ~Cn.nh;
        Cn.nh = Cn.nJ ^ Cn.nh;
        Cn.nJ = Cn.nU & ~Cn.lS;
        Cn.nJ = Cn.mF ^ Cn.nJ;
        Cn.mT = Cn.nJ ^ Cn.mT;
        Cn.nI = Cn.nI & ~Cn.lS;
        Cn.nI = Cn.lF ^ Cn.nI;
        Cn.nI = Cn.nD | Cn.nI;
        Cn.nJ = Cn.lS | Cn.lF;
        Cn.nJ = Cn.lH ^ Cn.nJ;
        Cn.nJ = Cn.nD & Cn.nJ;
        Cn.mM = Cn.lS | Cn.mM;
        Cn.mM = Cn.mS ^ Cn.mM;
        Cn.mM = Cn.nN & Cn.mM;
        Cn.mS = Cn.nu & ~Cn.lS;
        Cn.mS = Cn.lF ^ Cn.mS;
        Cn.ob = Cn.lS | Cn.ob;
        Cn.ob = Cn.om ^ Cn.ob;
        Cn.nA = Cn.lS | Cn.nA;
        Cn.nA = Cn.lH ^ Cn.nA;
        Cn.eF = Cn.nA ^ Cn.eF;
        Cn.eF = Cn.eG & ~Cn.eF;
        Cn.om = Cn.lS | Cn.nV;
        Cn.om = Cn.ok ^ Cn.om;
        Cn.mD = Cn.om ^ Cn.mD;
        Cn.mD = Cn.eG & ~Cn.mD;
        Cn.lK = Cn.om ^ Cn.lK;
        // om is rewritten several times in this stretch, and each version is read before the next
        // write. For example, the lS | nV version reaches mD and lK before this one replaces it.
        Cn.om = Cn.ne ^ Cn.lS;
        Cn.om = Cn.nN & ~Cn.om;
        Cn.om = Cn.ne ^ Cn.om;
        Cn.ne = Cn.lS | Cn.lF;
        Cn.ne = Cn.by ^ Cn.ne;
        Cn.ok = Cn.ne & ~Cn.nD;
        Cn.ok = Cn.by ^ Cn.ok;
        Cn.ok = Cn.eG & Cn.ok;
        Cn.nI = Cn.ne ^ Cn.nI;
        Cn.mD = Cn.nI ^ Cn.mD;
        Cn.nI = Cn.mD & Cn.nF;
        Cn.mD = Cn.nF | Cn.mD;
        Cn.nb = Cn.nb & Cn.lS;
        Cn.nb = Cn.nN & ~Cn.nb;
        Cn.nb = Cn.nc ^ Cn.nb;
        Cn.nu = Cn.nu & ~Cn.lS;
        Cn.nu = Cn.nV ^ Cn.nu;
        Cn.nu = Cn.nD | Cn.nu;
        Cn.nu = Cn.mS ^ Cn.nu;
        Cn.eF = Cn.nu ^ Cn.eF;
        Cn.nu = Cn.nF | Cn.eF;
        Cn.eF = Cn.eF & Cn.nF;
        Cn.mS = Cn.lS | Cn.lF;
        Cn.mS = Cn.lF ^ Cn.mS;
        Cn.lF = Cn.mS | Cn.nD;
        Cn.lF = Cn.nA ^ Cn.lF;
        Cn.ok = Cn.lF ^ Cn.ok;
        Cn.nI = Cn.ok ^ Cn.nI;
        // mj and mt are updated from the nI and mD chains, both of which pass through ok. mt was
        // read near the top with its entry value, so only later reads see this one.
        Cn.mj = Cn.nI ^ Cn.mj;
        Cn.mD = Cn.ok ^ Cn.mD;
        Cn.mt = Cn.mD ^ Cn.mt;
        Cn.nJ = Cn.mS ^ Cn.nJ;
        Cn.nJ = Cn.eG & ~Cn.nJ;
        Cn.nJ = Cn.lK ^ Cn.nJ;
        Cn.nu = Cn.nJ ^ Cn.nu;
        Cn.mG = Cn.nu ^ Cn.mG;
        Cn.eF = Cn.nJ ^ Cn.eF;
        Cn.eF = Cn.eF ^ Cn.mf;
        Cn.mv = Cn.lS & ~Cn.mv;
        Cn.mv = Cn.nU ^ Cn.mv;
        Cn.nv = Cn.mv ^ Cn.nv;
        Cn.ny = Cn.ny & ~Cn.lS;
        Cn.ny = Cn.nz ^ Cn.ny;
        Cn.ny = Cn.nN & ~Cn.ny;
        Cn.nU = Cn.lS | Cn.nU;
        Cn.nU = Cn.mm ^ Cn.nU;
        Cn.mM = Cn.nU ^ Cn.mM;
        Cn.od = Cn.od & ~Cn.lS;
        Cn.od = Cn.nN & ~Cn.od;
        Cn.od = Cn.ob ^ Cn.od;
        Cn.nE = Cn.oa ^ Cn.nE;
        Cn.nq = Cn.nE ^ Cn.nq;
        Cn.ow = Cn.nq ^ Cn.ow;
        Cn.mi = Cn.ow ^ Cn.mi;
        // nm is updated and then combined with lQ, eE, lI, ak and nQ. The results feed the later
        // updates to lV, nP, mb and lP.
        Cn.nm = Cn.mi ^ Cn.nm;
        Cn.mC = Cn.nm ^ Cn.mC;
        Cn.mC = Cn.mC & ~Cn.ak;
        Cn.mi = Cn.eE & ~Cn.nm;
        Cn.mi = Cn.nm ^ Cn.mi;
        Cn.mi = Cn.lI & Cn.mi;
        Cn.ow = Cn.eE & ~Cn.nm;
        Cn.nq = Cn.lQ ^ Cn.nm;
        Cn.nE = Cn.eE & ~Cn.nq;
        Cn.ob = Cn.eE & Cn.nm;
        Cn.nU = Cn.lI & ~Cn.nm;
        Cn.nz = Cn.lQ | Cn.nm;
        Cn.mC = Cn.nz ^ Cn.mC;
        Cn.mC = Cn.lI & Cn.mC;
        Cn.mv = Cn.nz & ~Cn.ak;
        Cn.nJ = Cn.nz ^ Cn.eE;
        Cn.nu = Cn.eE & Cn.nz;
        Cn.nE = Cn.nz ^ Cn.nE;
        Cn.nE = Cn.ak & ~Cn.nE;
        Cn.lK = Cn.eE & Cn.nz;
        Cn.lK = Cn.nm ^ Cn.lK;
        Cn.lK = Cn.ak | Cn.lK;
        Cn.lK = Cn.nJ ^ Cn.lK;
        Cn.nJ = Cn.eE & ~Cn.nz;
        Cn.nJ = Cn.nJ & ~Cn.ak;
        Cn.nz = Cn.nz & ~Cn.nm;
        Cn.ow = Cn.nz ^ Cn.ow;
        Cn.mS = Cn.ak | Cn.ow;
        Cn.lZ = Cn.ow ^ Cn.lZ;
        Cn.lZ = Cn.lI & Cn.lZ;
        Cn.ow = Cn.nm & Cn.lQ;
        Cn.on = Cn.ow ^ Cn.on;
        Cn.on = Cn.on & ~Cn.ak;
        Cn.on = Cn.nz ^ Cn.on;
        Cn.nu = Cn.ow ^ Cn.nu;
        Cn.nz = Cn.ak | Cn.nu;
        Cn.mz = Cn.ow ^ Cn.mz;
        Cn.mD = Cn.mz & ~Cn.ak;
        Cn.ok = Cn.ak | Cn.mz;
        Cn.ok = Cn.lI & ~Cn.ok;
        Cn.ok = Cn.on ^ Cn.ok;
        Cn.ok = Cn.nQ & ~Cn.ok;
        Cn.on = Cn.mz & ~Cn.ak;
        Cn.on = Cn.ow ^ Cn.on;
        Cn.mz = Cn.mz & ~Cn.ak;
        Cn.mz = Cn.nu ^ Cn.mz;
        Cn.mz = Cn.lI & Cn.mz;
        Cn.mz = Cn.nE ^ Cn.mz;
        Cn.mz = Cn.nQ & ~Cn.mz;
        Cn.nE = Cn.eE & Cn.ow;
        Cn.nE = Cn.ow ^ Cn.nE;
        Cn.ob = Cn.ow ^ Cn.ob;
        Cn.mS = Cn.ob ^ Cn.mS;
        Cn.nU = Cn.mS ^ Cn.nU;
        Cn.mz = Cn.nU ^ Cn.mz;
        // lV changes here, after its reads in the earlier block. lB still holds its entry value,
        // is updated shortly after, and the two are then split into masks.
        Cn.lV = Cn.mz ^ Cn.lV;
        Cn.ow = Cn.ow ^ Cn.eE;
        Cn.mD = Cn.ow ^ Cn.mD;
        Cn.mD = Cn.lI & ~Cn.mD;
        Cn.mD = Cn.lK ^ Cn.mD;
        Cn.lK = Cn.ow & ~Cn.ak;
        Cn.lK = Cn.nE ^ Cn.lK;
        Cn.lK = Cn.lI & Cn.lK;
        Cn.lK = Cn.on ^ Cn.lK;
        Cn.lK = Cn.nQ & ~Cn.lK;
        Cn.lK = Cn.mD ^ Cn.lK;
        Cn.nP = Cn.lK ^ Cn.nP;
        Cn.mv = Cn.ow ^ Cn.mv;
        Cn.mC = Cn.mv ^ Cn.mC;
        Cn.ok = Cn.mC ^ Cn.ok;
        Cn.mb = Cn.ok ^ Cn.mb;
        Cn.ok = Cn.nm & ~Cn.lQ;
        Cn.mC = Cn.eE & Cn.ok;
        Cn.mC = Cn.lQ ^ Cn.mC;
        Cn.nJ = Cn.mC ^ Cn.nJ;
        Cn.lZ = Cn.nJ ^ Cn.lZ;
        Cn.lZ = Cn.nQ & Cn.lZ;
        Cn.ok = Cn.eE & Cn.ok;
        Cn.ok = Cn.nq ^ Cn.ok;
        Cn.nz = Cn.ok ^ Cn.nz;
        Cn.mi = Cn.nz ^ Cn.mi;
        Cn.lZ = Cn.mi ^ Cn.lZ;
        Cn.lP = Cn.lZ ^ Cn.lP;
        // mf has not been written before this point, and neither has nd. mf therefore becomes its
        // entry value XOR oa XOR the entry value of nd, where oa holds nP ^ bm as they stood when
        // oa was set.
        Cn.mf = Cn.oa ^ Cn.mf;
        Cn.mf = Cn.mf ^ Cn.nd;
        Cn.oy = Cn.mf ^ Cn.oy;
        Cn.mu = Cn.oy ^ Cn.mu;
        // eZ is updated here, and no is masked by it at once. Every read of eZ comes after this
        // step.
        Cn.eZ = Cn.mu ^ Cn.eZ;
        Cn.no = Cn.no & ~Cn.eZ;
        Cn.no = Cn.mm ^ Cn.no;
        Cn.mu = Cn.bm | Cn.mK;
        Cn.mu = Cn.nL ^ Cn.mu;
        Cn.mu = Cn.oj & ~Cn.mu;
        Cn.mu = Cn.lE ^ Cn.mu;
        Cn.mu = Cn.mu & ~Cn.nK;
        Cn.mK = Cn.bm & ~Cn.mK;
        Cn.op = Cn.op & ~Cn.bm;
        Cn.op = Cn.oj & ~Cn.op;
        Cn.op = Cn.mp ^ Cn.op;
        Cn.mp = Cn.bm & ~Cn.ol;
        Cn.mp = Cn.nX ^ Cn.mp;
        Cn.mp = Cn.oj & ~Cn.mp;
        Cn.ou = Cn.ou & ~Cn.bm;
        Cn.oc = Cn.ou ^ Cn.oc;
        Cn.oc = Cn.nK | Cn.oc;
        Cn.nr = Cn.bm | Cn.nr;
        Cn.nr = Cn.mW ^ Cn.nr;
        Cn.nT = Cn.nr ^ Cn.nT;
        Cn.mu = Cn.nT ^ Cn.mu;
        // The update to lY drives the one to lB: nH, oi and me are masked by lY, routed through
        // nF, and folded into lB at the end of the chain.
        Cn.lY = Cn.mu ^ Cn.lY;
        Cn.nH = Cn.nH & ~Cn.lY;
        Cn.nH = Cn.nS ^ Cn.nH;
        Cn.nH = Cn.nF | Cn.nH;
        Cn.oi = Cn.oi & ~Cn.lY;
        Cn.oi = Cn.nW ^ Cn.oi;
        Cn.me = Cn.lY | Cn.me;
        Cn.me = Cn.mE ^ Cn.me;
        Cn.nH = Cn.me ^ Cn.nH;
        Cn.lB = Cn.nH ^ Cn.lB;
        // These split lB and lV into all their overlap cases. With lB 1100 and lV 1010, nH is
        // 1110, me and mE are both 0100, nW is 1000, nS and mu are both 0010, and nT is 0110.
        Cn.nH = Cn.lB | Cn.lV;
        Cn.me = Cn.nH & ~Cn.lV;
        Cn.mE = Cn.lB & ~Cn.lV;
        Cn.nW = Cn.lB & Cn.lV;
        Cn.nS = Cn.lV & ~Cn.nW;
        Cn.mu = Cn.lV & ~Cn.lB;
        Cn.nT = Cn.lB ^ Cn.lV;
        Cn.nr = Cn.lY | Cn.mH;
        Cn.nr = Cn.mH ^ Cn.nr;
        Cn.nr = Cn.nF | Cn.nr;
        Cn.nr = Cn.oi ^ Cn.nr;
        // dQ is folded here from the mH, oi and nF chain. The lines that follow build md from the
        // lY-masked nx, mI and my values.
        Cn.dQ = Cn.nr ^ Cn.dQ;
        Cn.nx = Cn.nx & ~Cn.lY;
        Cn.nx = Cn.mo ^ Cn.nx;
        Cn.nx = Cn.nF | Cn.nx;
        Cn.mI = Cn.lY | Cn.mI;
        Cn.mI = Cn.nt ^ Cn.mI;
        Cn.oq = Cn.lY | Cn.oq;
        Cn.oq = Cn.os ^ Cn.oq;
        Cn.oq = Cn.oq & ~Cn.nF;
        Cn.oq = Cn.mI ^ Cn.oq;
        Cn.oq = Cn.oq ^ Cn.mn;
        Cn.mI = Cn.oq & Cn.eF;
        Cn.os = Cn.eF ^ Cn.oq;
        Cn.os = Cn.nP & ~Cn.os;
        Cn.my = Cn.my & ~Cn.lY;
        Cn.my = Cn.nl ^ Cn.my;
        Cn.nx = Cn.my ^ Cn.nx;
        Cn.md = Cn.nx ^ Cn.md;
        Cn.nx = Cn.md & ~Cn.lV;
        Cn.my = Cn.md & ~Cn.lV;
        Cn.my = Cn.lV ^ Cn.my;
        Cn.nl = Cn.md & Cn.lV;
        Cn.oo = Cn.bm | Cn.oo;
        Cn.oo = Cn.ol ^ Cn.oo;
        Cn.lR = Cn.oo ^ Cn.lR;
        Cn.oc = Cn.lR ^ Cn.oc;
        // lU is updated and then combined with lM, mc, mk, mm, nN, eZ and w in a long run. Many
        // fields in that run are overwritten several times, and each read takes the latest value,
        // so the run cannot be reordered.
        Cn.lU = Cn.oc ^ Cn.lU;
        Cn.oc = Cn.lM & ~Cn.lU;
        Cn.oc = Cn.mk | Cn.oc;
        Cn.lR = Cn.lM & Cn.lU;
        Cn.nM = Cn.lU ^ Cn.nM;
        Cn.nM = Cn.mk & Cn.nM;
        Cn.oo = Cn.lU ^ Cn.nN;
        Cn.oo = Cn.oo ^ Cn.eZ;
        Cn.ol = Cn.mm ^ Cn.lU;
        Cn.nt = Cn.nN & ~Cn.ol;
        Cn.ol = Cn.ol ^ Cn.nN;
        Cn.mo = Cn.nN & ~Cn.lU;
        Cn.mo = Cn.lU ^ Cn.mo;
        Cn.nr = Cn.eZ & Cn.lU;
        Cn.oi = Cn.mc | Cn.lU;
        Cn.mH = Cn.lM & ~Cn.oi;
        Cn.ou = Cn.lM & ~Cn.oi;
        Cn.nX = Cn.nN & ~Cn.lU;
        Cn.lE = Cn.mm & ~Cn.lU;
        Cn.nL = Cn.nN & Cn.lE;
        Cn.nL = Cn.eZ | Cn.nL;
        Cn.oy = Cn.nN & ~Cn.lE;
        Cn.mf = Cn.nN & Cn.lE;
        Cn.mf = Cn.lE ^ Cn.mf;
        Cn.mf = Cn.eZ & Cn.mf;
        Cn.mf = Cn.lM | Cn.mf;
        Cn.lE = Cn.lU | Cn.lE;
        Cn.oa = Cn.lE ^ Cn.nN;
        Cn.oa = Cn.eZ & Cn.oa;
        Cn.nt = Cn.lE ^ Cn.nt;
        // lE is reused here. Its earlier value has just gone into nt, and from this point lE holds
        // lM & lU XOR oi.
        Cn.lE = Cn.lM & Cn.lU;
        Cn.lE = Cn.oi ^ Cn.lE;
        Cn.lZ = Cn.mc & Cn.lU;
        Cn.lZ = Cn.lM & Cn.lZ;
        Cn.lZ = Cn.lU ^ Cn.lZ;
        Cn.mi = Cn.mc ^ Cn.lU;
        Cn.nz = Cn.lM & Cn.mi;
        Cn.nz = Cn.lU ^ Cn.nz;
        Cn.ok = Cn.mk & ~Cn.nz;
        Cn.nz = Cn.mk | Cn.nz;
        Cn.nq = Cn.lM & ~Cn.mi;
        Cn.nJ = Cn.nq & ~Cn.mk;
        Cn.nq = Cn.nq & ~Cn.mk;
        Cn.nq = Cn.lZ ^ Cn.nq;
        Cn.lZ = Cn.mc & ~Cn.lU;
        Cn.mC = Cn.lU | Cn.lZ;
        Cn.mv = Cn.lM & Cn.mC;
        Cn.ni = Cn.mC ^ Cn.ni;
        Cn.mC = Cn.lM & ~Cn.lZ;
        Cn.mC = Cn.mi ^ Cn.mC;
        Cn.mw = Cn.lZ ^ Cn.mw;
        Cn.mi = Cn.mw & ~Cn.mk;
        Cn.mi = Cn.mC ^ Cn.mi;
        Cn.mw = Cn.mw ^ Cn.mk;
        Cn.ou = Cn.lZ ^ Cn.ou;
        Cn.mC = Cn.ou & ~Cn.mk;
        Cn.mC = Cn.lE ^ Cn.mC;
        Cn.ou = Cn.ou & ~Cn.mk;
        // lE and lZ both take lM & ~lZ from the same old lZ. lZ must be the second of the two to
        // be written, or lE would see the new value.
        Cn.lE = Cn.lM & ~Cn.lZ;
        Cn.lZ = Cn.lM & ~Cn.lZ;
        Cn.lZ = Cn.oi ^ Cn.lZ;
        Cn.lZ = Cn.mk | Cn.lZ;
        Cn.lZ = Cn.ni ^ Cn.lZ;
        Cn.oi = Cn.lU & ~Cn.mc;
        Cn.ow = Cn.lU & ~Cn.oi;
        Cn.or = Cn.ow ^ Cn.or;
        Cn.oh = Cn.or ^ Cn.oh;
        Cn.oc = Cn.or ^ Cn.oc;
        Cn.nz = Cn.ow ^ Cn.nz;
        Cn.lR = Cn.ow ^ Cn.lR;
        Cn.ok = Cn.lR ^ Cn.ok;
        Cn.lR = Cn.mk | Cn.lR;
        Cn.mv = Cn.oi ^ Cn.mv;
        Cn.nJ = Cn.mv ^ Cn.nJ;
        Cn.mv = Cn.lM & Cn.oi;
        Cn.mv = Cn.mv & ~Cn.mk;
        Cn.mv = Cn.mH ^ Cn.mv;
        Cn.lE = Cn.oi ^ Cn.lE;
        Cn.ou = Cn.lE ^ Cn.ou;
        Cn.nM = Cn.lE ^ Cn.nM;
        Cn.lE = Cn.lM & ~Cn.lU;
        Cn.lE = Cn.lU ^ Cn.lE;
        Cn.lE = Cn.mk & ~Cn.lE;
        Cn.lE = Cn.ni ^ Cn.lE;
        Cn.ni = Cn.mm & Cn.lU;
        Cn.oi = Cn.nN & Cn.ni;
        Cn.ng = Cn.ni ^ Cn.ng;
        Cn.ng = Cn.ng & ~Cn.eZ;
        Cn.ng = Cn.nt ^ Cn.ng;
        Cn.ng = Cn.ng & ~Cn.lM;
        Cn.oy = Cn.ni ^ Cn.oy;
        Cn.oy = Cn.oy & ~Cn.lM;
        Cn.ni = Cn.lU | Cn.mm;
        Cn.nX = Cn.ni ^ Cn.nX;
        Cn.nX = Cn.nX | Cn.eZ;
        Cn.nX = Cn.mo ^ Cn.nX;
        Cn.nt = Cn.ni | Cn.lM;
        Cn.nt = Cn.oi ^ Cn.nt;
        Cn.nt = Cn.nt & ~Cn.w;
        Cn.oi = Cn.lU & ~Cn.mm;
        Cn.mH = Cn.nN & ~Cn.oi;
        Cn.mH = Cn.ni ^ Cn.mH;
        Cn.oy = Cn.mH ^ Cn.oy;
        Cn.oy = Cn.oy | Cn.w;
        Cn.oa = Cn.mH ^ Cn.oa;
        Cn.mf = Cn.oa ^ Cn.mf;
        Cn.oa = Cn.nN & ~Cn.oi;
        Cn.mH = Cn.eZ & ~Cn.oa;
        Cn.mH = Cn.mo ^ Cn.mH;
        Cn.mH = Cn.mH & ~Cn.lM;
        Cn.oa = Cn.oa & ~Cn.eZ;
        Cn.oa = Cn.ol ^ Cn.oa;
        Cn.mH = Cn.oa ^ Cn.mH;
        Cn.nt = Cn.mH ^ Cn.nt;
        // lL is folded here from the nt and mH chain. Its new value is read later, together with
        // lT.
        Cn.lL = Cn.nt ^ Cn.lL;
        Cn.nt = Cn.nN & Cn.oi;
        Cn.nt = Cn.lM | Cn.nt;
        Cn.nt = Cn.no ^ Cn.nt;
        Cn.nt = Cn.w | Cn.nt;
        Cn.oi = Cn.nN & Cn.oi;
        Cn.oi = Cn.mm ^ Cn.oi;
        Cn.no = Cn.eZ & ~Cn.oi;
        Cn.no = Cn.mm ^ Cn.no;
        Cn.no = Cn.lM | Cn.no;
        Cn.no = Cn.oo ^ Cn.no;
        Cn.nt = Cn.no ^ Cn.nt;
        Cn.nt = Cn.nt ^ Cn.nd;
        Cn.nr = Cn.oi ^ Cn.nr;
        Cn.nr = Cn.nr & ~Cn.lM;
        Cn.nr = Cn.nX ^ Cn.nr;
        Cn.nr = Cn.w | Cn.nr;
        Cn.nr = Cn.mf ^ Cn.nr;
        // ml is updated, and md & ~ml, ORed with the mt written earlier, is kept in nr.
        Cn.ml = Cn.nr ^ Cn.ml;
        Cn.nr = Cn.md & ~Cn.ml;
        Cn.nr = Cn.mt | Cn.nr;
        Cn.mf = Cn.nN & ~Cn.lU;
        Cn.mf = Cn.mm ^ Cn.mf;
        Cn.nL = Cn.mf ^ Cn.nL;
        Cn.ng = Cn.nL ^ Cn.ng;
        Cn.oy = Cn.ng ^ Cn.oy;
        Cn.mh = Cn.oy ^ Cn.mh;
        Cn.oy = Cn.lP | Cn.mh;
        Cn.mW = Cn.bm & ~Cn.mW;
        Cn.mp = Cn.mW ^ Cn.mp;
        Cn.mp = Cn.nK | Cn.mp;
        Cn.mp = Cn.op ^ Cn.mp;
        // y is updated from the mp chain. Every read of y in the block below uses this value.
        Cn.y = Cn.mp ^ Cn.y;
        Cn.nk = Cn.y & ~Cn.nk;
        Cn.nk = Cn.al ^ Cn.nk;
        Cn.nG = Cn.y & Cn.nG;
        Cn.nG = Cn.am ^ Cn.nG;
        Cn.mL = Cn.y & ~Cn.mL;
        Cn.mL = Cn.lJ ^ Cn.mL;
        Cn.mL = Cn.ak | Cn.mL;
        Cn.mL = Cn.nG ^ Cn.mL;
        // mU is updated here. It was read near the top with its entry value, and the new value is
        // read only where nw is later masked.
        Cn.mU = Cn.mL ^ Cn.mU;
        Cn.eY = Cn.y & Cn.eY;
        Cn.eY = Cn.nY ^ Cn.eY;
        Cn.eY = Cn.eY & ~Cn.ak;
        Cn.nn = Cn.y & Cn.nn;
        Cn.nn = Cn.ns ^ Cn.nn;
        Cn.nn = Cn.ak | Cn.nn;
        Cn.ns = Cn.y & ~Cn.mJ;
        Cn.ns = Cn.mJ ^ Cn.ns;
        Cn.ns = Cn.ns & ~Cn.ak;
        Cn.ns = Cn.nk ^ Cn.ns;
        // lC is updated here. Its earlier reads, in the ORs that formed lJ, oh and ot, used the
        // entry value.
        Cn.lC = Cn.ns ^ Cn.lC;
        Cn.ns = Cn.lC & ~Cn.lV;
        Cn.nk = Cn.nT ^ Cn.lC;
        Cn.mZ = Cn.y & Cn.mZ;
        Cn.na = Cn.y & ~Cn.na;
        Cn.na = Cn.mV ^ Cn.na;
        Cn.nn = Cn.na ^ Cn.nn;
        Cn.lG = Cn.nn ^ Cn.lG;
        Cn.og = Cn.y & ~Cn.og;
        Cn.og = Cn.of ^ Cn.og;
        Cn.eY = Cn.og ^ Cn.eY;
        Cn.lT = Cn.eY ^ Cn.lT;
        // These split lL and lT. With lL 1100 and lT 1010, eY is 0110, nn 1000, mJ 0010, nY 1000,
        // lJ 1110, am 0100 and al 1110. og, mV and nG all receive the same dQ | lT.
        Cn.eY = Cn.lL ^ Cn.lT;
        Cn.og = Cn.dQ | Cn.lT;
        Cn.of = Cn.lT & ~Cn.dQ;
        Cn.nn = Cn.lL & Cn.lT;
        Cn.na = Cn.mj & Cn.nn;
        Cn.mV = Cn.dQ | Cn.lT;
        Cn.mJ = Cn.lT & ~Cn.lL;
        Cn.nY = Cn.lT & ~Cn.mJ;
        Cn.mL = Cn.mj & Cn.lT;
        Cn.nG = Cn.dQ | Cn.lT;
        Cn.lJ = Cn.lL | Cn.lT;
        Cn.am = Cn.lL & ~Cn.lT;
        Cn.al = Cn.lT | Cn.am;
        Cn.mQ = Cn.bm & ~Cn.mQ;
        Cn.mQ = Cn.mQ & Cn.oj;
        Cn.mQ = Cn.mK ^ Cn.mQ;
        Cn.mQ = Cn.nK | Cn.mQ;
        Cn.mQ = Cn.mN ^ Cn.mQ;
        // ma is updated from mQ. ma was read near the top with its entry value, and here it masks
        // ny, which then has bm XORed in.
        Cn.ma = Cn.mQ ^ Cn.ma;
        Cn.ny = Cn.ma & ~Cn.ny;
        Cn.ny = Cn.nb ^ Cn.ny;
        Cn.ny = Cn.ny ^ Cn.bm;
        // nb starts as ny | eF, and a run mixing ny, eF and nb with oq, nP and nt produces mH, mK,
        // os, mf, mp, mW and nX. Part way through, nb is overwritten with eF & ~ny.
        Cn.nb = Cn.ny | Cn.eF;
        Cn.mQ = Cn.oq & ~Cn.nb;
        Cn.mN = Cn.nb & ~Cn.nP;
        Cn.mK = Cn.nb ^ Cn.oq;
        Cn.mK = Cn.mK & Cn.nP;
        Cn.mp = Cn.oq & Cn.nb;
        Cn.mp = Cn.nP & ~Cn.mp;
        Cn.mp = Cn.oq ^ Cn.mp;
        Cn.op = Cn.nb & ~Cn.eF;
        Cn.mW = Cn.oq & ~Cn.op;
        Cn.mW = Cn.ny ^ Cn.mW;
        Cn.mW = Cn.mW & Cn.nP;
        Cn.ng = Cn.oq & ~Cn.op;
        Cn.mQ = Cn.op ^ Cn.mQ;
        Cn.mQ = Cn.nP & ~Cn.mQ;
        Cn.op = Cn.oq & ~Cn.nb;
        Cn.nL = Cn.oq & Cn.ny;
        Cn.nL = Cn.nb ^ Cn.nL;
        Cn.nb = Cn.eF & ~Cn.ny;
        Cn.mf = Cn.oq & ~Cn.ny;
        Cn.mf = Cn.eF ^ Cn.mf;
        Cn.mf = Cn.nP & ~Cn.mf;
        Cn.nX = Cn.ny & Cn.nP;
        Cn.oi = Cn.ny & Cn.eF;
        Cn.no = Cn.oq & Cn.oi;
        Cn.no = Cn.nP & ~Cn.no;
        Cn.oo = Cn.eF & ~Cn.oi;
        Cn.mH = Cn.nP & ~Cn.oo;
        Cn.mH = Cn.nL ^ Cn.mH;
        Cn.mH = Cn.nt & ~Cn.mH;
        Cn.op = Cn.oo ^ Cn.op;
        Cn.op = Cn.nP | Cn.op;
        Cn.op = Cn.oq ^ Cn.op;
        Cn.mH = Cn.op ^ Cn.mH;
        Cn.op = Cn.oi ^ Cn.oq;
        Cn.oo = Cn.op & Cn.nP;
        Cn.oo = Cn.eF ^ Cn.oo;
        Cn.oo = Cn.nt & Cn.oo;
        Cn.mN = Cn.op ^ Cn.mN;
        Cn.ng = Cn.oi ^ Cn.ng;
        Cn.os = Cn.ng ^ Cn.os;
        Cn.ng = Cn.oq & ~Cn.ny;
        Cn.mK = Cn.ng ^ Cn.mK;
        Cn.mK = Cn.nt & ~Cn.mK;
        Cn.mK = Cn.mp ^ Cn.mK;
        Cn.mp = Cn.oq & Cn.ny;
        Cn.mp = Cn.mp & Cn.nP;
        Cn.oo = Cn.mp ^ Cn.oo;
        Cn.mp = Cn.nt & ~Cn.mp;
        Cn.ng = Cn.ny & ~Cn.eF;
        Cn.mf = Cn.ng ^ Cn.mf;
        Cn.mf = Cn.nt & Cn.mf;
        Cn.mf = Cn.os ^ Cn.mf;
        Cn.ng = Cn.oq & Cn.ng;
        Cn.ng = Cn.oi ^ Cn.ng;
        Cn.os = Cn.nP | Cn.ng;
        Cn.os = Cn.nt & ~Cn.os;
        Cn.os = Cn.mN ^ Cn.os;
        Cn.nX = Cn.ng ^ Cn.nX;
        Cn.nX = Cn.nt & ~Cn.nX;
        Cn.ng = Cn.ny ^ Cn.eF;
        Cn.mI = Cn.ng ^ Cn.mI;
        Cn.no = Cn.mI ^ Cn.no;
        Cn.mp = Cn.no ^ Cn.mp;
        Cn.no = Cn.oq & Cn.ng;
        Cn.no = Cn.oi ^ Cn.no;
        Cn.mW = Cn.no ^ Cn.mW;
        Cn.mW = Cn.mW ^ Cn.nt;
        Cn.ng = Cn.oq & ~Cn.ng;
        Cn.ng = Cn.nb ^ Cn.ng;
        Cn.mQ = Cn.ng ^ Cn.mQ;
        Cn.nX = Cn.mQ ^ Cn.nX;
        Cn.nh = Cn.nh & Cn.ma;
        Cn.nh = Cn.nv ^ Cn.nh;
        // f is updated, and the block below builds every overlap case of f and mh, each masked by
        // lP. With f 1100 and mh 1010, mQ first becomes 0110, op 1000 and or 1110. mQ is then
        // rewritten to mh & ~f, which is 0010.
        Cn.f = Cn.nh ^ Cn.f;
        Cn.nh = Cn.f & ~Cn.lP;
        Cn.nv = Cn.lP | Cn.f;
        Cn.mQ = Cn.f ^ Cn.mh;
        Cn.ng = Cn.lP | Cn.mQ;
        Cn.nb = Cn.lP | Cn.mQ;
        Cn.nb = Cn.mQ ^ Cn.nb;
        Cn.no = Cn.mQ ^ Cn.lP;
        Cn.nh = Cn.mQ ^ Cn.nh;
        Cn.mQ = Cn.mh & ~Cn.f;
        Cn.oi = Cn.mQ & ~Cn.lP;
        Cn.oi = Cn.mQ ^ Cn.oi;
        Cn.mI = Cn.f & ~Cn.mh;
        Cn.mN = Cn.mI & ~Cn.lP;
        Cn.op = Cn.f & Cn.mh;
        Cn.nL = Cn.mh & ~Cn.op;
        Cn.oa = Cn.lP | Cn.nL;
        Cn.oa = Cn.op ^ Cn.oa;
        Cn.ol = Cn.lP | Cn.nL;
        Cn.ol = Cn.nL ^ Cn.ol;
        Cn.mo = Cn.lP | Cn.nL;
        Cn.mo = Cn.f ^ Cn.mo;
        Cn.ni = Cn.op ^ Cn.lP;
        Cn.ow = Cn.op & ~Cn.lP;
        Cn.or = Cn.mh | Cn.f;
        Cn.lK = Cn.or & ~Cn.lP;
        Cn.lK = Cn.nL ^ Cn.lK;
        Cn.nL = Cn.lP | Cn.or;
        Cn.nL = Cn.or ^ Cn.nL;
        Cn.mD = Cn.or & ~Cn.lP;
        Cn.mD = Cn.op ^ Cn.mD;
        Cn.oy = Cn.or ^ Cn.oy;
        Cn.on = Cn.or & ~Cn.mh;
        Cn.nE = Cn.lP | Cn.on;
        Cn.nE = Cn.mh ^ Cn.nE;
        Cn.on = Cn.lP | Cn.on;
        Cn.on = Cn.mI ^ Cn.on;
        Cn.ng = Cn.or ^ Cn.ng;
        Cn.mI = Cn.f & ~Cn.lP;
        Cn.mI = Cn.or ^ Cn.mI;
        Cn.or = Cn.f & ~Cn.lP;
        Cn.or = Cn.mQ ^ Cn.or;
        Cn.om = Cn.ma & Cn.om;
        Cn.om = Cn.od ^ Cn.om;
        // This is the second update to x, from the om chain rebuilt with ma. The value x holds on
        // return includes both updates.
        Cn.x = Cn.om ^ Cn.x;
        Cn.mM = Cn.ma & ~Cn.mM;
        Cn.mM = Cn.mT ^ Cn.mM;
        // nw is updated here. Its only earlier read, with the entry value, was near the top, and
        // the masks below pair the new value with nP and mU.
        Cn.nw = Cn.mM ^ Cn.nw;
        Cn.mM = Cn.nw & ~Cn.nP;
        Cn.mT = Cn.nw & ~Cn.mM;
        Cn.om = Cn.nw & Cn.nP;
        Cn.od = Cn.nP & ~Cn.nw;
        Cn.mQ = Cn.od | Cn.nw;
        Cn.mz = Cn.nP | Cn.nw;
        Cn.nU = Cn.mU & Cn.nw;
        // nd is written here for the first time, although its entry value was read throughout the
        // method. The value built over the next lines feeds only aj, because nd is overwritten
        // again with lD & ov further down.
        Cn.nd = Cn.bm & ~Cn.nd;
        Cn.nd = Cn.nO ^ Cn.nd;
        Cn.nd = Cn.lX & ~Cn.nd;
        Cn.nd = Cn.nf ^ Cn.nd;
        Cn.nd = Cn.mn & Cn.nd;
        Cn.nd = Cn.mx ^ Cn.nd;
        // aj is updated, and every step to the end reads the new value, mostly combined with lO,
        // lD, eb, ms and y.
        Cn.aj = Cn.nd ^ Cn.aj;
        Cn.mC = Cn.aj | Cn.mC;
        Cn.mC = Cn.mw ^ Cn.mC;
        Cn.mv = Cn.aj | Cn.mv;
        Cn.mv = Cn.oc ^ Cn.mv;
        Cn.nJ = Cn.nJ & ~Cn.aj;
        Cn.nJ = Cn.oh ^ Cn.nJ;
        Cn.nJ = Cn.nJ & Cn.ms;
        Cn.lZ = Cn.aj | Cn.lZ;
        Cn.lZ = Cn.ou ^ Cn.lZ;
        Cn.nJ = Cn.lZ ^ Cn.nJ;
        Cn.nC = Cn.nJ ^ Cn.nC;
        Cn.nJ = Cn.aj & ~Cn.lO;
        Cn.lZ = Cn.lO | Cn.nJ;
        Cn.lZ = Cn.lD & Cn.lZ;
        Cn.lZ = Cn.aj ^ Cn.lZ;
        Cn.nj = Cn.lZ ^ Cn.nj;
        Cn.nj = Cn.y & Cn.nj;
        Cn.ou = Cn.lD & Cn.nJ;
        Cn.oh = Cn.eb & ~Cn.nJ;
        Cn.oc = Cn.lD & Cn.nJ;
        Cn.oc = Cn.nJ ^ Cn.oc;
        Cn.nz = Cn.nz & ~Cn.aj;
        Cn.nz = Cn.ot ^ Cn.nz;
        Cn.nz = Cn.ms & ~Cn.nz;
        // ot is rebuilt as aj | lO. Its previous value was read just above by nz, and this new
        // value is read three times before ot is narrowed by eb.
        Cn.ot = Cn.aj | Cn.lO;
        Cn.nJ = Cn.lD & ~Cn.ot;
        Cn.ov = Cn.nJ ^ Cn.ov;
        Cn.mZ = Cn.ov ^ Cn.mZ;
        Cn.mZ = Cn.ms & ~Cn.mZ;
        Cn.nZ = Cn.ot ^ Cn.nZ;
        Cn.nZ = Cn.eb & ~Cn.nZ;
        Cn.ot = Cn.ot ^ Cn.lD;
        Cn.ot = Cn.eb & ~Cn.ot;
        Cn.ov = Cn.lO & ~Cn.aj;
        Cn.mw = Cn.lO & ~Cn.ov;
        // mR was set earlier to lD & lO, and here it folds in mw. Its entry value was discarded at
        // that earlier write.
        Cn.mR = Cn.mw ^ Cn.mR;
        Cn.nd = Cn.lD & Cn.ov;
        Cn.ov = Cn.ov ^ Cn.lD;
        Cn.mx = Cn.ov & ~Cn.eb;
        Cn.mx = Cn.y & ~Cn.mx;
        Cn.oh = Cn.ov ^ Cn.oh;
        Cn.ov = Cn.ov & ~Cn.eb;
        Cn.ov = Cn.nJ ^ Cn.ov;
        Cn.ov = Cn.y & Cn.ov;
        // The two steps leave mn holding aj & ~lD. For example, aj 1100 and lD 1010 give 1000 and
        // then 0100. The entry value of mn was read several times above before this overwrite.
        Cn.mn = Cn.lD & Cn.aj;
        Cn.mn = Cn.aj ^ Cn.mn;
        // nO's final value is lZ XOR ((aj ^ lO ^ lD) & eb), and nf keeps aj ^ lO. lZ here is the
        // value built from aj, lO and lD a few dozen steps above.
        Cn.nf = Cn.aj ^ Cn.lO;
        Cn.nO = Cn.nf ^ Cn.lD;
        Cn.nO = Cn.nO & Cn.eb;
        Cn.nO = Cn.lZ ^ Cn.nO;
    }
}
