/*
 * Supplies fixed tables of integer ids as public static int arrays, plus a long run of int
 * constants that hold zero-based positions. No method runs here: a caller reads one id by
 * subscripting an array with a position, so a position means something only alongside the array it
 * is applied to. Many ids recur in several arrays at different positions, so a position that fits
 * one array reads an unrelated id, or throws, when used with another. Arrays and positions are
 * linked only by their literal values, so changing either side means checking the other.
 */
package app.ui3;

// Styleable attribute id arrays, followed by the index of each attribute within its array.
public abstract class StyleableIds {

    // -- Attribute id arrays --
    public static final int[] styleableAttrIds = {
        2130968656, 2130968663, 2130968664, 2130968904, 2130968905, 2130968906,
        2130968907, 2130968908, 2130968909, 2130968950, 2130968989, 2130968990,
        2130969028, 2130969155, 2130969163, 2130969169, 2130969170, 2130969174,
        2130969194, 2130969218, 2130969355, 2130969488, 2130969560, 2130969580,
        2130969581, 2130969774, 2130969778, 2130969918, 2130969932
    };
    /**
     * These arrays are non-constant static fields, so the first access to any of them initializes
     * the class, which builds every array here in textual order. The single id, 16842931, is also
     * entry 0 of styleableAttrIdsO2, styleableAttrIdsK3 and styleableAttrIdsW5Upper.
     */
    public static final int[] styleableAttrIdsB = { 16842931 };
    /**
     * Single entry, so 0 is the only valid position. The same id, 16843071, is entry 0 of
     * styleableAttrIdsS0Upper but sits deeper in other arrays, for example at position 3 of
     * styleableAttrIdsY8 and position 4 of styleableAttrIdsYa.
     */
    public static final int[] styleableAttrIdsC = { 16843071 };
    /**
     * Length 0, so a loop over it runs zero times and any subscript, even 0, throws
     * ArrayIndexOutOfBoundsException. It has the same contents as styleableAttrIdsZ, but each
     * initializer creates its own array object, so comparing the two with == gives false.
     */
    public static final int[] emptyAttrIds = {};
    /**
     * Five of its six ids also appear in styleableAttrIds; 2130968819 is the exception. Positions
     * match only for the first two: 2130968656 and 2130968663 are entries 0 and 1 in both arrays.
     * However, 2130969155 is entry 3 here and entry 13 there, and 2130969932 is entry 5 here and
     * entry 28 there.
     */
    public static final int[] styleableAttrIdsE = { 2130968656, 2130968663, 2130968819, 2130969155, 2130969778, 2130969932 };
    /**
     * Two entries, so only positions 0 and 1 are in bounds.
     */
    public static final int[] styleableAttrIdsF = { 2130969059, 2130969200 };
    /**
     * Eight entries: 16842994 at position 0, followed by seven larger ids in rising order at
     * positions 1 to 7. 16842994 is also entry 1 of both styleableAttrIdsF8 and
     * styleableAttrIdsNa.
     */
    public static final int[] styleableAttrIdsG = { 16842994, 2130968731, 2130968734, 2130969344, 2130969345, 2130969484, 2130969674, 2130969682 };
    /**
     * Holds the same six values in the same order as styleableAttrIdsA8, but it is a separate
     * array object, so a write to one is not seen through the other.
     */
    public static final int[] styleableAttrIdsH = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * 16843161 is entry 1 here but entry 0 of styleableAttrIdsJ and of the single-entry
     * styleableAttrIdsB8, so reading the same id takes a different position depending on the
     * array.
     */
    public static final int[] styleableAttrIdsI = { 16842960, 16843161 };
    public static final int[] styleableAttrIdsJ = { 16843161, 16843849, 16843850, 16843851 };
    /**
     * Nine entries, at positions 0 to 8. Worked case: 2130969028 is entry 3 here, entry 12 of
     * styleableAttrIds and entry 0 of styleableAttrIdsR2.
     */
    public static final int[] styleableAttrIdsK = { 16842964, 16843919, 16844096, 2130969028, 2130969060, 2130969333, 2130969334, 2130969335, 2130969764 };
    /**
     * Four ids in rising order, forming two adjacent pairs: 2130969755 and 2130969756, then
     * 2130969760 and 2130969761.
     */
    public static final int[] styleableAttrIdsU = { 2130969755, 2130969756, 2130969760, 2130969761 };
    /**
     * Three consecutive values, 2130969328 to 2130969330, at positions 0 to 2, so entry k equals
     * 2130969328 + k.
     */
    public static final int[] styleableAttrIdsV = { 2130969328, 2130969329, 2130969330 };
    /**
     * Empty, like emptyAttrIds: any subscript throws, and its length of 0 is the only thing a
     * caller can read from it.
     */
    public static final int[] styleableAttrIdsZ = {};
    /**
     * Four entries: 16843033 at position 0, then three larger ids in rising order.
     */
    public static final int[] styleableAttrIdsUpperA = { 16843033, 2130969724, 2130969915, 2130969916 };
    /**
     * 16843074 sits at position 0, and positions 1 to 3 hold the consecutive values 2130969909 to
     * 2130969911.
     */
    public static final int[] styleableAttrIdsUpperB = { 16843074, 2130969909, 2130969910, 2130969911 };
    /**
     * Seven entries, all between 16842804 and 16843667, in rising order.
     */
    public static final int[] styleableAttrIdsUpperC = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    /**
     * Twenty-two entries, at positions 0 to 21. Four of its ids also close styleableAttrIdsI8, but
     * at other positions. For example, 2130969827 is entry 20 here and entry 14 there, because
     * this array places 2130969248 and 2130969337 among the shared ids.
     */
    public static final int[] styleableAttrIdsUpperD = { 16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130969006, 2130969007, 2130969008, 2130969009, 2130969011, 2130969012, 2130969013, 2130969014, 2130969032, 2130969094, 2130969132, 2130969141, 2130969248, 2130969337, 2130969827, 2130969882 };
    /**
     * The longest array in the class, with 127 entries at positions 0 to 126. The largest position
     * constant declared below is 73, so every one of them stays in bounds here. It opens with
     * 16842839 and 16842926, then climbs from 2130968578.
     */
    public static final int[] styleableAttrIdsUpperE = { 16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968620, 2130968621, 2130968622, 2130968623, 2130968647, 2130968704, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968736, 2130968737, 2130968765, 2130968776, 2130968832, 2130968833, 2130968834, 2130968836, 2130968837, 2130968838, 2130968839, 2130968864, 2130968866, 2130968888, 2130968919, 2130968979, 2130968984, 2130968985, 2130968995, 2130969000, 2130969019, 2130969020, 2130969024, 2130969025, 2130969027, 2130969169, 2130969188, 2130969340, 2130969341, 2130969342, 2130969343, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969518, 2130969519, 2130969520, 2130969559, 2130969561, 2130969588, 2130969590, 2130969591, 2130969592, 2130969617, 2130969622, 2130969624, 2130969625, 2130969712, 2130969713, 2130969790, 2130969850, 2130969852, 2130969853, 2130969854, 2130969856, 2130969857, 2130969858, 2130969859, 2130969870, 2130969871, 2130969935, 2130969936, 2130969938, 2130969939, 2130969977, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001 };
    /**
     * Twenty-seven entries; positions 7 to 17 hold the consecutive run 2130968673 to 2130968683.
     */
    public static final int[] styleableAttrIdsUpperF = { 2130968645, 2130968657, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130969171, 2130969172, 2130969247, 2130969413, 2130969418, 2130969495, 2130969497, 2130969975, 2130969976 };
    /**
     * Nine entries: 16843065 at position 0, then eight larger ids in rising order.
     */
    public static final int[] styleableAttrIdsH0 = { 16843065, 2130969160, 2130969195, 2130969428, 2130969663, 2130969665, 2130969947, 2130969950, 2130969955 };
    /**
     * Seventeen entries. 2130969028 sits at position 2, and positions 3 to 9 hold the consecutive
     * run 2130969078 to 2130969084.
     */
    public static final int[] styleableAttrIdsQ0 = { 2130968618, 2130968665, 2130969028, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969164, 2130969423, 2130969487, 2130969510, 2130969512, 2130969513, 2130969602 };
    public static final int[] styleableAttrIdsR0 = { 16843072, 2130968894, 2130969212, 2130969629, 2130969637 };
    /**
     * Twenty-four entries. It holds 2130969360 to 2130969362, 2130969510, 2130969512, 2130969513
     * and 2130969517, all of which are also in styleableAttrIdsC3. That array adds 2130969515, so
     * the shared ids sit at different positions: 2130969360, for instance, is entry 14 here and
     * entry 0 there.
     */
    public static final int[] styleableAttrIdsS0 = { 16843039, 16843040, 16843840, 2130968665, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968696, 2130968697, 2130968698, 2130968699, 2130969149, 2130969360, 2130969361, 2130969362, 2130969510, 2130969512, 2130969513, 2130969517, 2130969629, 2130969637, 2130969662 };
    public static final int[] styleableAttrIdsQ0Upper = { 2130968629 };
    public static final int[] styleableAttrIdsR0Upper = { 2130969587, 2130969660 };
    /**
     * Thirteen entries. Of the values 2130968910 to 2130968916 it holds five, leaving out
     * 2130968912 and 2130968915, which styleableAttrIdsG7 includes. As a result, 2130968913 is
     * entry 10 here but entry 3 in styleableAttrIdsG7.
     */
    public static final int[] styleableAttrIdsS0Upper = { 16843071, 16843072, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968910, 2130968911, 2130968913, 2130968914, 2130968916 };
    /**
     * Eleven consecutive values, so the entry at position k equals 2130968748 + k; position 10
     * gives 2130968758.
     */
    public static final int[] styleableAttrIdsT0 = { 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758 };
    /**
     * Four entries: 16843016 at position 0, then the consecutive run 2130968762 to 2130968764.
     */
    public static final int[] styleableAttrIdsV0 = { 16843016, 2130968762, 2130968763, 2130968764 };
    /**
     * Forty-two entries, at positions 0 to 41; the last one is 2130969887. The pair 2130969629 and
     * 2130969637, which makes up the whole of styleableAttrIdsO5, sits here at positions 37 and
     * 38.
     */
    public static final int[] styleableAttrIdsW0 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968768, 2130968769, 2130968773, 2130968774, 2130968777, 2130968778, 2130968779, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968792, 2130968793, 2130968794, 2130968796, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130969046, 2130969161, 2130969175, 2130969180, 2130969604, 2130969629, 2130969637, 2130969670, 2130969872, 2130969887 };
    /**
     * Seven entries; 2130968788 to 2130968790 are consecutive at positions 1 to 3.
     */
    public static final int[] styleableAttrIdsM1 = { 2130968767, 2130968788, 2130968789, 2130968790, 2130969626, 2130969683, 2130969685 };
    public static final int[] styleableAttrIdsU1 = { 2130969196, 2130969198, 2130969199 };
    public static final int[] styleableAttrIdsY1 = { 2130968808, 2130968811 };
    public static final int[] styleableAttrIdsB2 = { 2130968809, 2130969391, 2130969627 };
    /**
     * Twenty-four entries; positions 4 to 11 hold the consecutive values 2130969062 to 2130969069.
     */
    public static final int[] styleableAttrIdsF2 = { 2130968823, 2130968824, 2130968825, 2130968917, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969077, 2130969143, 2130969417, 2130969611, 2130969613, 2130969765, 2130969918, 2130969920, 2130969921, 2130969928, 2130969931, 2130969934 };
    public static final int[] styleableAttrIdsE2 = { 2130969258, 2130969259 };
    /**
     * Five entries. 16843173 at position 0 also opens styleableAttrIdsA3 and is entry 2 of
     * styleableAttrIdsT5.
     */
    public static final int[] styleableAttrIdsH2 = { 16843173, 16843551, 16844359, 2130968630, 2130969243 };
    public static final int[] styleableAttrIdsI2 = { 16843015, 2130968728, 2130968738, 2130968739 };
    /**
     * Shares a long stretch starting at 2130969260 with styleableAttrIdsK2, styleableAttrIdsM2 and
     * styleableAttrIdsI3. Because different ids come before it, the stretch starts at a different
     * position in each array: 2130969260 is entry 55 here, 57 in K2, 59 in M2 and 16 in I3. In
     * this array the stretch runs without a gap to 2130969305.
     */
    public static final int[] styleableAttrIdsJ2 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968685, 2130968686, 2130968687, 2130968760, 2130968899, 2130968900, 2130969004, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969151, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969307, 2130969308, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969321, 2130969332, 2130969478, 2130969479, 2130969526, 2130969550, 2130969557, 2130969582, 2130969583, 2130969584, 2130969958, 2130969960, 2130969962, 2130969982 };
    /**
     * Largely overlaps styleableAttrIdsJ2, but it alone among J2, M2 and I3 holds 2130969326,
     * placed between 2130969321 and 2130969332.
     */
    public static final int[] styleableAttrIdsK2 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968685, 2130968686, 2130968687, 2130968760, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968896, 2130968899, 2130968900, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969151, 2130969251, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969307, 2130969308, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969321, 2130969326, 2130969332 };
    public static final int[] styleableAttrIdsL2 = { 2130968902, 2130969556 };
    /**
     * Within the stretch that starts at 2130969260, this array leaves out 2130969278 and
     * 2130969301, both of which styleableAttrIdsJ2 and styleableAttrIdsK2 hold. Past each gap, the
     * spacing between shared ids here no longer matches theirs.
     */
    public static final int[] styleableAttrIdsM2 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968685, 2130968686, 2130968687, 2130968760, 2130968895, 2130968899, 2130968900, 2130968978, 2130969004, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969151, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969302, 2130969303, 2130969304, 2130969305, 2130969307, 2130969308, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969321, 2130969332, 2130969478, 2130969479, 2130969526, 2130969550, 2130969557, 2130969584, 2130969960, 2130969962 };
    public static final int[] styleableAttrIdsN2 = { 2130969242, 2130969763 };
    /**
     * Seven entries. It holds 2130969306, 2130969319 and 2130969320, the values that
     * styleableAttrIdsJ2, K2 and M2 all step over in their long stretches.
     */
    public static final int[] styleableAttrIdsO2 = { 16842931, 2130969255, 2130969256, 2130969257, 2130969306, 2130969319, 2130969320 };
    /**
     * Eleven entries. 2130968944 to 2130968949 fill positions 1 to 6, and 2130968951 to 2130968953
     * follow at positions 7 to 9. The skipped 2130968950 is entry 9 of styleableAttrIds.
     */
    public static final int[] styleableAttrIdsP2 = { 2130968644, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968951, 2130968952, 2130968953, 2130969425 };
    public static final int[] styleableAttrIdsQ2 = { 2130968642, 2130968643, 2130968684, 2130968831, 2130969010, 2130969148, 2130969711, 2130969893 };
    /**
     * Its single id, 2130969028, also appears at positions other than 0 in styleableAttrIds,
     * styleableAttrIdsK, styleableAttrIdsQ0, styleableAttrIdsS2 and others.
     */
    public static final int[] styleableAttrIdsR2 = { 2130969028 };
    public static final int[] styleableAttrIdsS2 = { 2130968822, 2130969028, 2130969070, 2130969071, 2130969161, 2130969670, 2130969675 };
    /**
     * 2130968688 is entry 0 both here and in the single-entry styleableAttrIdsM3. Position 0
     * therefore reads the same id from either array, while position 1 exists only here.
     */
    public static final int[] styleableAttrIdsT2 = { 2130968688, 2130968689 };
    /**
     * Seventeen entries; 2130969028 sits at position 4.
     */
    public static final int[] styleableAttrIdsW2 = { 16842766, 2130968665, 2130968666, 2130968703, 2130969028, 2130969046, 2130969085, 2130969086, 2130969161, 2130969173, 2130969415, 2130969578, 2130969604, 2130969629, 2130969637, 2130969670, 2130969970 };
    public static final int[] styleableAttrIdsM3 = { 2130968688 };
    public static final int[] styleableAttrIdsO3 = { 2130969229, 2130969338 };
    /**
     * Seven consecutive values, 2130969133 to 2130969139. styleableAttrIdsS3 holds the neighbours
     * 2130969131 and 2130969140 to 2130969142, but none of this run.
     */
    public static final int[] styleableAttrIdsR3 = { 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139 };
    public static final int[] styleableAttrIdsS3 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969131, 2130969140, 2130969141, 2130969142, 2130969967 };
    public static final int[] styleableAttrIdsT3 = { 16843017, 16843264, 2130969145 };
    /**
     * Removing 16842960 from this array gives styleableAttrIdsY3. As a result, 16842961 is entry 2
     * here and entry 1 there.
     */
    public static final int[] styleableAttrIdsX3 = { 16842755, 16842960, 16842961 };
    public static final int[] styleableAttrIdsY3 = { 16842755, 16842961 };
    /**
     * Twelve entries, all between 16843165 and 16844051, in rising order.
     */
    public static final int[] styleableAttrIdsZ3 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int[] styleableAttrIdsA3 = { 16843173, 16844052 };
    /**
     * Fourteen entries; 2130969189 to 2130969192 are consecutive at positions 5 to 8.
     */
    public static final int[] styleableAttrIdsB3 = { 2130968632, 2130968700, 2130968722, 2130968918, 2130968939, 2130969189, 2130969190, 2130969191, 2130969192, 2130969508, 2130969606, 2130969607, 2130969608, 2130969984 };
    public static final int[] styleableAttrIdsC3 = { 2130969360, 2130969361, 2130969362, 2130969510, 2130969512, 2130969513, 2130969515, 2130969517 };
    /**
     * Nineteen entries, starting with the ten consecutive ids 16843551 to 16843560.
     * styleableAttrIdsHa holds that run without 16843551, so each shared id sits one position
     * earlier there; for example, 16843552 is entry 1 here and entry 0 in Ha.
     */
    public static final int[] styleableAttrIdsD3 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968943, 2130969147, 2130969478, 2130969480, 2130969958, 2130969960, 2130969962 };
    /**
     * Twenty-one entries, identical to styleableAttrIdsG3 at positions 0 to 15. From position 16
     * on, this array holds 2130969986 to 2130969990, while G3 holds 2130969985 to 2130969989.
     * Position 16 therefore reads 2130969986 here and 2130969985 there.
     */
    public static final int[] styleableAttrIdsE3 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968943, 2130969147, 2130969478, 2130969480, 2130969960, 2130969962, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990 };
    /**
     * Twelve entries; 2130969528 to 2130969531 are consecutive at positions 6 to 9.
     */
    public static final int[] styleableAttrIdsF3 = { 2130968943, 2130969004, 2130969147, 2130969240, 2130969480, 2130969526, 2130969528, 2130969529, 2130969530, 2130969531, 2130969686, 2130969960 };
    public static final int[] styleableAttrIdsG3 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968943, 2130969147, 2130969478, 2130969480, 2130969960, 2130969962, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989 };
    public static final int[] styleableAttrIdsH3 = { 2130969147, 2130969480, 2130969481, 2130969482, 2130969498, 2130969500, 2130969501, 2130969964, 2130969965, 2130969966, 2130969979, 2130969980, 2130969981 };
    /**
     * Seventy-six entries, at positions 0 to 75; the last is 2130969431. Its stretch from
     * 2130969260 leaves out 2130969294, which styleableAttrIdsI6 holds at position 2.
     */
    public static final int[] styleableAttrIdsI3 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968685, 2130968686, 2130968687, 2130968760, 2130968899, 2130968900, 2130969151, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969307, 2130969308, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969321, 2130969332, 2130969414, 2130969420, 2130969427, 2130969431 };
    public static final int[] styleableAttrIdsJ3 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968990, 2130968998, 2130969421, 2130969669 };
    /**
     * Four entries. 16842931 at position 0 is the only id in styleableAttrIdsB.
     */
    public static final int[] styleableAttrIdsK3 = { 16842931, 16842996, 16842997, 16843137 };
    public static final int[] styleableAttrIdsL3 = { 2130969193, 2130969197 };
    public static final int[] styleableAttrIdsM3Upper = { 16843436, 16843437 };
    public static final int[] styleableAttrIdsN3 = { 2130968658, 2130968659, 2130968660, 2130968661, 2130968665 };
    /**
     * Six consecutive values, 2130969363 to 2130969368, so entry k equals 2130969363 + k.
     */
    public static final int[] styleableAttrIdsT3Upper = { 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368 };
    public static final int[] styleableAttrIdsU3 = { 16843296, 16843916, 2130969018, 2130969678, 2130969679, 2130969680, 2130969681 };
    /**
     * Twenty-two entries. 16843191 to 16843194 sit at positions 1 to 4 here but open
     * styleableAttrIdsM4 at positions 0 to 3. It also holds 2130968927, the value that
     * styleableAttrIdsV6 leaves out.
     */
    public static final int[] styleableAttrIdsC4 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968665, 2130968666, 2130968927, 2130969028, 2130969174, 2130969176, 2130969177, 2130969178, 2130969181, 2130969182, 2130969604, 2130969629, 2130969637, 2130969766, 2130969767, 2130969933 };
    public static final int[] styleableAttrIdsX4 = { 16842766, 2130968766, 2130969626, 2130969685 };
    public static final int[] styleableAttrIdsC4Upper = { 16843277, 2130968665, 2130968965, 2130968966, 2130968967, 2130968968, 2130969494, 2130969589, 2130970002, 2130970003, 2130970004 };
    public static final int[] styleableAttrIdsM4 = { 16843191, 16843192, 16843193, 16843194, 2130969210, 2130969222, 2130969223, 2130969230, 2130969231, 2130969236 };
    public static final int[] styleableAttrIdsX4Upper = { 16843237, 2130968743, 2130968768, 2130968770, 2130968771, 2130968772, 2130968773, 2130969604, 2130969629, 2130969637, 2130969757, 2130969766, 2130969767 };
    /**
     * Eleven entries, with 2130968738 at position 5 and 2130969972 at position 10.
     * styleableAttrIdsL5 holds only those two, at positions 0 and 1. styleableAttrIdsI2 shares its
     * first two entries, 16843015 and 2130968728, with this array.
     */
    public static final int[] styleableAttrIdsY4 = { 16843015, 2130968728, 2130968730, 2130968732, 2130968733, 2130968738, 2130968759, 2130968775, 2130969049, 2130969056, 2130969972 };
    public static final int[] styleableAttrIdsJ5 = { 2130969758, 2130969759 };
    public static final int[] styleableAttrIdsK5 = { 2130968991, 2130968996, 2130968997, 2130968999, 2130969249 };
    public static final int[] styleableAttrIdsL5 = { 2130968738, 2130969972 };
    /**
     * Just the pair 2130969629 and 2130969637, which also sit side by side inside many larger
     * arrays here, such as styleableAttrIdsW0.
     */
    public static final int[] styleableAttrIdsO5 = { 2130969629, 2130969637 };
    public static final int[] styleableAttrIdsR5 = { 2130969896, 2130969897, 2130969898, 2130969899, 2130969951, 2130969952, 2130969953 };
    /**
     * Equal to styleableAttrIdsW5 at positions 1 and 2; the two differ only at position 0, with
     * 16843958 here and 16842804 there.
     */
    public static final int[] styleableAttrIdsS5 = { 16843958, 16844159, 2130969337 };
    public static final int[] styleableAttrIdsW5 = { 16842804, 16844159, 2130969337 };
    public static final int[] styleableAttrIdsA5 = { 2130968665, 2130968810, 2130969241 };
    public static final int[] styleableAttrIdsE5 = { 2130969356, 2130969358, 2130969487, 2130969775, 2130969919 };
    /**
     * Six entries, all between 16842766 and 16843232. styleableAttrIdsL5Upper shares five of them
     * but not 16843232, holding 16843233 to 16843236 instead.
     */
    public static final int[] styleableAttrIdsK5Upper = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    public static final int[] styleableAttrIdsL5Upper = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968631, 2130968903, 2130969181, 2130969182, 2130969496, 2130969664, 2130969941 };
    public static final int[] styleableAttrIdsM5 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969577, 2130969768 };
    /**
     * Six consecutive values, 2130969432 to 2130969437, at positions 0 to 5.
     */
    public static final int[] styleableAttrIdsN5 = { 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437 };
    public static final int[] styleableAttrIdsO5Upper = { 2130968634, 2130968637, 2130969004, 2130969477, 2130969479, 2130969526, 2130969582, 2130969583, 2130969584, 2130969960 };
    public static final int[] styleableAttrIdsP5 = { 2130969499, 2130969502 };
    public static final int[] styleableAttrIdsQ5 = { 2130968640, 2130968940, 2130969251, 2130969438, 2130969478, 2130969671 };
    public static final int[] styleableAttrIdsR5Upper = { 2130968969, 2130969252 };
    /**
     * Three consecutive values, 2130969824 to 2130969826.
     */
    public static final int[] styleableAttrIdsS5Upper = { 2130969824, 2130969825, 2130969826 };
    public static final int[] styleableAttrIdsT5 = { 16843093, 16843097, 16843173, 2130969359, 2130969629 };
    /**
     * Sixteen entries. 2130969028 sits at position 2, and 2130969233 to 2130969236 are consecutive
     * at positions 10 to 13.
     */
    public static final int[] styleableAttrIdsU5 = { 2130968614, 2130968665, 2130969028, 2130969208, 2130969209, 2130969214, 2130969215, 2130969219, 2130969220, 2130969221, 2130969233, 2130969234, 2130969235, 2130969236, 2130969246, 2130969422 };
    public static final int[] styleableAttrIdsV5 = { 2130969154, 2130969217, 2130969424, 2130969510, 2130969515, 2130969517, 2130969629, 2130969637 };
    /**
     * Thirty-six entries, at positions 0 to 35. 2130969028 sits at position 8, and 2130969769 to
     * 2130969772 fill positions 31 to 34.
     */
    public static final int[] styleableAttrIdsW5Upper = { 16842931, 16842964, 16842973, 16843039, 2130968706, 2130968996, 2130968997, 2130969016, 2130969028, 2130969154, 2130969209, 2130969211, 2130969213, 2130969214, 2130969215, 2130969216, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969232, 2130969234, 2130969236, 2130969237, 2130969422, 2130969629, 2130969637, 2130969769, 2130969770, 2130969771, 2130969772, 2130969942 };
    public static final int[] styleableAttrIdsE6 = { 2130968807, 2130969823 };
    /**
     * Nineteen entries; positions 11 to 15 hold the consecutive run 2130969719 to 2130969723.
     */
    public static final int[] styleableAttrIdsF6 = { 2130968646, 2130969001, 2130969002, 2130969003, 2130969336, 2130969410, 2130969419, 2130969483, 2130969492, 2130969504, 2130969605, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969943, 2130969944, 2130969945 };
    public static final int[] styleableAttrIdsG6 = { 16843126, 16843465, 2130969507 };
    /**
     * Single entry, so only position 0 is in bounds.
     */
    public static final int[] styleableAttrIdsH6 = { 2130969754 };
    public static final int[] styleableAttrIdsI6 = { 16842972, 16843551, 2130969294, 2130969478, 2130969982 };
    public static final int[] styleableAttrIdsJ6 = { 2130969391 };
    public static final int[] styleableAttrIdsL6 = { 2130969429, 2130969974 };
    public static final int[] styleableAttrIdsM6 = { 2130969509, 2130969516 };
    public static final int[] styleableAttrIdsN6 = { 16842948, 16842987, 16842993, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969253, 2130969603, 2130969710, 2130969745 };
    public static final int[] styleableAttrIdsP6 = { 2130969202 };
    public static final int[] styleableAttrIdsR6 = { 2130968695 };
    public static final int[] styleableAttrIdsT6 = { 16842804, 16843087, 16843088, 2130968665, 2130968970, 2130968972, 2130969028, 2130969144, 2130969162, 2130969487, 2130969766, 2130969767, 2130969917 };
    /**
     * Twenty-nine entries, at positions 0 to 28, the same length as styleableAttrIds.
     */
    public static final int[] styleableAttrIdsU6 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968635, 2130968636, 2130968648, 2130968655, 2130968665, 2130968812, 2130968893, 2130968971, 2130969150, 2130969154, 2130969162, 2130969183, 2130969250, 2130969585, 2130969586, 2130969614, 2130969615, 2130969616, 2130969773, 2130969782, 2130969971, 2130969983 };
    /**
     * Ten entries covering 2130968922 to 2130968932 except 2130968927, so from position 5 on each
     * entry is one more than its position alone would suggest: position 5 holds 2130968928.
     */
    public static final int[] styleableAttrIdsV6 = { 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932 };
    /**
     * Eleven entries: seven consecutive ids from 2130968910 at positions 0 to 6, then 2130969629
     * and 2130969637 at positions 7 and 8.
     */
    public static final int[] styleableAttrIdsG7 = { 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130969629, 2130969637, 2130969766, 2130969767 };
    public static final int[] styleableAttrIdsH7 = { 16843039, 16843040, 16843840, 2130968665, 2130968690, 2130968921, 2130969629, 2130969637 };
    /**
     * Twenty-five entries. 2130969900 to 2130969902, 2130969906 to 2130969908 and 2130969912 to
     * 2130969914 form three runs of three.
     */
    public static final int[] styleableAttrIdsN7 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969152, 2130969153, 2130969244, 2130969245, 2130969430, 2130969894, 2130969895, 2130969900, 2130969901, 2130969902, 2130969906, 2130969907, 2130969908, 2130969912, 2130969913, 2130969914, 2130969947, 2130969948, 2130969949, 2130969954 };
    /**
     * Three consecutive values, 2130969707 to 2130969709.
     */
    public static final int[] styleableAttrIdsM7 = { 2130969707, 2130969708, 2130969709 };
    public static final int[] styleableAttrIdsN7Upper = { 16843039, 2130968612, 2130968638, 2130968662, 2130968665, 2130968666, 2130969028, 2130969411, 2130969629, 2130969637 };
    public static final int[] styleableAttrIdsY7 = { 16842930, 16843126, 16843131, 16843362, 2130969560 };
    public static final int[] styleableAttrIdsZ7 = { 16842960, 2130968901 };
    /**
     * Repeats the contents of styleableAttrIdsH exactly, as a separate array object.
     */
    public static final int[] styleableAttrIdsA8 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * Single id, 16843161, which is entry 1 of styleableAttrIdsI and entry 0 of styleableAttrIdsJ.
     */
    public static final int[] styleableAttrIdsB8 = { 16843161 };
    public static final int[] styleableAttrIdsC8 = { 2130968973 };
    public static final int[] styleableAttrIdsD8 = { 16843044, 16843045, 16843074, 2130969673, 2130969718, 2130969786, 2130969787, 2130969791, 2130969903, 2130969904, 2130969905, 2130969946, 2130969956, 2130969957 };
    /**
     * Single id, 2130969972, which is the last entry of styleableAttrIdsY4 and entry 1 of
     * styleableAttrIdsL5.
     */
    public static final int[] styleableAttrIdsE8 = { 2130969972 };
    public static final int[] styleableAttrIdsF8 = { 16842754, 16842994, 16843087 };
    /**
     * Twenty-seven entries. The run from 2130969794 is consecutive up to 2130969815 at position
     * 21, then leaves out 2130969816 and 2130969819. Position 22 therefore holds 2130969817, and
     * position 26 holds 2130969822.
     */
    public static final int[] styleableAttrIdsG8 = { 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969817, 2130969818, 2130969820, 2130969821, 2130969822 };
    /**
     * Sixteen entries: twelve ids between 16842901 and 16844165, followed by 2130969132,
     * 2130969141, 2130969827 and 2130969882 at positions 12 to 15.
     */
    public static final int[] styleableAttrIdsI8 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969132, 2130969141, 2130969827, 2130969882 };
    public static final int[] styleableAttrIdsW8 = { 2130969877 };
    /**
     * Seventy-four entries, at positions 0 to 73; position 73 holds 2130969781. That makes 73, the
     * largest position constant declared below, the last valid position here.
     */
    public static final int[] styleableAttrIdsY8 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968941, 2130968942, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969057, 2130969058, 2130969061, 2130969156, 2130969157, 2130969158, 2130969159, 2130969165, 2130969166, 2130969167, 2130969168, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969553, 2130969554, 2130969555, 2130969574, 2130969575, 2130969576, 2130969629, 2130969637, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969779, 2130969780, 2130969781 };
    public static final int[] styleableAttrIdsTa = { 16842804, 2130969044, 2130969045 };
    /**
     * Thirty entries; position 29, the last, holds 2130969930. The run 2130968904 to 2130968909
     * sits at positions 5 to 10 here but at 3 to 8 in styleableAttrIds.
     */
    public static final int[] styleableAttrIdsXa = { 16842927, 16843072, 2130968729, 2130968820, 2130968821, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130969355, 2130969357, 2130969412, 2130969422, 2130969485, 2130969486, 2130969560, 2130969774, 2130969776, 2130969777, 2130969918, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130969929, 2130969930 };
    public static final int[] styleableAttrIdsYa = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968665 };
    /**
     * Twelve entries: 16843552 to 16843560 at positions 0 to 8, then 16843770, 16843840 and
     * 2130969958.
     */
    public static final int[] styleableAttrIdsHa = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969958 };
    public static final int[] styleableAttrIdsIa = { 16842960, 2130968654, 2130968897, 2130968898, 2130969022, 2130969252, 2130969475, 2130969526, 2130969746, 2130969959, 2130969961 };
    /**
     * 2130968901 at position 0 is entry 1 of styleableAttrIdsZ7; the remaining four ids,
     * 2130969598 to 2130969601, are consecutive.
     */
    public static final int[] styleableAttrIdsJa = { 2130968901, 2130969598, 2130969599, 2130969600, 2130969601 };
    public static final int[] styleableAttrIdsKa = { 16842752, 16842970, 2130969511, 2130969514, 2130969892 };
    /**
     * 16842964 at position 0 is also entry 0 of styleableAttrIdsK and styleableAttrIdsC4.
     */
    public static final int[] styleableAttrIdsLa = { 16842964, 2130968665, 2130968666 };
    /**
     * Single id, 16842948. It is entry 0 of styleableAttrIdsJ2, K2, M2, I3 and N6, and entry 1 of
     * styleableAttrIdsJ3.
     */
    public static final int[] styleableAttrIdsMa = { 16842948 };
    /**
     * Three entries: 16842960 at position 0, then 16842994 and 16842995.
     */
    public static final int[] styleableAttrIdsNa = { 16842960, 16842994, 16842995 };

    // -- Attribute index constants (position of an attribute within one of the arrays above) --
    public static final int attrId0     = 7;
    /**
     * Like every position constant here, this is a compile-time constant, so javac copies the
     * number into each class that reads it. A changed value reaches those classes only when they
     * are recompiled. Position 29 needs an array of at least 30 entries; in styleableAttrIdsXa,
     * which has exactly 30, it reads the last id, 2130969930.
     */
    public static final int attrIdA1    = 29;
    public static final int attrIdA2    = 20;
    public static final int attrIdA4    = 2;
    public static final int attrIdA6    = 32;
    public static final int attrIdA7    = 13;
    public static final int attrIdA8    = 19;
    public static final int attrIdA9    = 27;
    public static final int attrIdAa    = 1;
    public static final int attrIdB0    = 8;
    public static final int attrIdB1    = 30;
    public static final int attrIdB2    = 21;
    public static final int attrIdB4    = 3;
    /**
     * Zero selects the first entry of any non-empty array. Used with emptyAttrIds or
     * styleableAttrIdsZ, it still throws ArrayIndexOutOfBoundsException.
     */
    public static final int attrIdB5    = 0;
    public static final int attrIdB6    = 33;
    public static final int attrIdB7    = 14;
    public static final int attrIdB8    = 20;
    public static final int attrIdB9    = 28;
    public static final int attrIdBa    = 2;
    public static final int attrIdC0    = 9;
    public static final int attrIdC1    = 31;
    public static final int attrIdC2    = 22;
    public static final int attrIdC5    = 1;
    public static final int attrIdC6    = 34;
    public static final int attrIdC7    = 15;
    public static final int attrIdC8    = 21;
    public static final int attrIdC9    = 29;
    public static final int attrIdCa    = 3;
    public static final int attrIdD0    = 10;
    public static final int attrIdD1    = 32;
    public static final int attrIdD2    = 23;
    public static final int attrIdD4    = 1;
    public static final int attrIdD5    = 2;
    public static final int attrIdD6    = 35;
    public static final int attrIdD7    = 16;
    public static final int attrIdD8    = 22;
    public static final int attrIdD9    = 30;
    public static final int attrIdDa    = 4;
    public static final int attrIdE0    = 11;
    public static final int attrIdE1    = 33;
    public static final int attrIdE4    = 2;
    public static final int attrIdE7    = 17;
    public static final int attrIdE8    = 23;
    public static final int attrIdE9    = 31;
    public static final int attrIdEa    = 5;
    public static final int attrIdF0    = 12;
    public static final int attrIdF1    = 34;
    public static final int attrIdF2    = 0;
    public static final int attrIdF4    = 3;
    public static final int attrIdF5    = 0;
    public static final int attrIdF7    = 18;
    public static final int attrIdF8    = 24;
    public static final int attrIdF9    = 32;
    public static final int attrIdFa    = 6;
    /**
     * From attrIdG to attrIdZ the values climb by one, from 0 to 19. Worked case: used with
     * styleableAttrIds, attrIdN (7) reads 2130968908 and attrIdZ (19) reads 2130969218.
     */
    public static final int attrIdG     = 0;
    public static final int attrIdG0    = 13;
    public static final int attrIdG1    = 35;
    public static final int attrIdG2    = 1;
    public static final int attrIdG4    = 4;
    public static final int attrIdG5    = 1;
    public static final int attrIdG7    = 19;
    public static final int attrIdG8    = 25;
    public static final int attrIdG9    = 33;
    public static final int attrIdGa    = 7;
    public static final int attrIdH     = 1;
    public static final int attrIdH0    = 14;
    public static final int attrIdH1    = 36;
    public static final int attrIdH4    = 5;
    public static final int attrIdH5    = 2;
    public static final int attrIdH7    = 20;
    public static final int attrIdH8    = 26;
    public static final int attrIdH9    = 34;
    public static final int attrIdI     = 2;
    public static final int attrIdI0    = 15;
    public static final int attrIdI1    = 37;
    public static final int attrIdI4    = 7;
    public static final int attrIdI5    = 3;
    public static final int attrIdI7    = 21;
    public static final int attrIdI9    = 35;
    public static final int attrIdJ     = 3;
    public static final int attrIdJ0    = 16;
    /**
     * The run through attrIdA1 to attrIdL1 goes from 37 at attrIdI1 straight to 39 here, so no
     * constant in it holds 38.
     */
    public static final int attrIdJ1    = 39;
    public static final int attrIdJ4    = 8;
    public static final int attrIdJ5    = 4;
    public static final int attrIdJ7    = 22;
    public static final int attrIdJ8    = 0;
    public static final int attrIdJ9    = 36;
    public static final int attrIdK     = 4;
    public static final int attrIdK0    = 17;
    public static final int attrIdK1    = 40;
    public static final int attrIdK4    = 9;
    public static final int attrIdK6    = 0;
    public static final int attrIdK7    = 23;
    public static final int attrIdK8    = 1;
    public static final int attrIdK9    = 37;
    public static final int attrIdL     = 5;
    public static final int attrIdL0    = 18;
    public static final int attrIdL1    = 41;
    public static final int attrIdL4    = 10;
    public static final int attrIdL7    = 24;
    public static final int attrIdL8    = 2;
    public static final int attrIdL9    = 38;
    public static final int attrIdM     = 6;
    public static final int attrIdM0    = 19;
    public static final int attrIdM8    = 3;
    public static final int attrIdM9    = 39;
    public static final int attrIdN     = 7;
    public static final int attrIdN0    = 20;
    /**
     * Back to 0 after attrIdL1 reached 41.
     */
    public static final int attrIdN1    = 0;
    public static final int attrIdN4    = 0;
    public static final int attrIdN8    = 4;
    public static final int attrIdN9    = 40;
    public static final int attrIdO     = 8;
    public static final int attrIdO0    = 21;
    public static final int attrIdO1    = 1;
    public static final int attrIdO3    = 0;
    public static final int attrIdO4    = 1;
    public static final int attrIdO6    = 0;
    public static final int attrIdO7    = 0;
    public static final int attrIdO8    = 5;
    public static final int attrIdO9    = 41;
    public static final int attrIdP     = 9;
    /**
     * Steps from 21 at attrIdO0 to 23 here.
     */
    public static final int attrIdP0    = 23;
    public static final int attrIdP1    = 2;
    public static final int attrIdP3    = 1;
    public static final int attrIdP4    = 2;
    public static final int attrIdP7    = 1;
    public static final int attrIdP8    = 6;
    public static final int attrIdP9    = 42;
    public static final int attrIdQ     = 10;
    public static final int attrIdQ1    = 3;
    public static final int attrIdQ3    = 2;
    public static final int attrIdQ4    = 3;
    public static final int attrIdQ6    = 0;
    public static final int attrIdQ7    = 2;
    public static final int attrIdQ8    = 7;
    public static final int attrIdQ9    = 43;
    public static final int attrIdR     = 11;
    public static final int attrIdR1    = 4;
    public static final int attrIdR3    = 3;
    public static final int attrIdR4    = 4;
    public static final int attrIdR7    = 3;
    public static final int attrIdR8    = 8;
    public static final int attrIdR9    = 44;
    public static final int attrIdS     = 12;
    public static final int attrIdS1    = 5;
    public static final int attrIdS3    = 4;
    public static final int attrIdS4    = 5;
    public static final int attrIdS6    = 0;
    public static final int attrIdS7    = 4;
    public static final int attrIdS8    = 9;
    public static final int attrIdS9    = 45;
    public static final int attrIdT     = 13;
    public static final int attrIdT1    = 6;
    public static final int attrIdT4    = 6;
    public static final int attrIdT7    = 5;
    public static final int attrIdT8    = 10;
    public static final int attrIdT9    = 46;
    public static final int attrIdU     = 14;
    public static final int attrIdU0    = 0;
    public static final int attrIdU2    = 0;
    public static final int attrIdU4    = 7;
    public static final int attrIdU7    = 6;
    public static final int attrIdU8    = 12;
    public static final int attrIdU9    = 47;
    public static final int attrIdV     = 15;
    public static final int attrIdV1    = 0;
    public static final int attrIdV2    = 1;
    public static final int attrIdV3    = 0;
    public static final int attrIdV4    = 8;
    public static final int attrIdV7    = 7;
    public static final int attrIdV8    = 14;
    public static final int attrIdV9    = 48;
    public static final int attrIdW     = 16;
    public static final int attrIdW1    = 1;
    public static final int attrIdW3    = 1;
    public static final int attrIdW4    = 9;
    public static final int attrIdW6    = 0;
    public static final int attrIdW7    = 8;
    public static final int attrIdW9    = 49;
    public static final int attrIdX     = 17;
    public static final int attrIdX0    = 0;
    public static final int attrIdX1    = 2;
    public static final int attrIdX2    = 0;
    public static final int attrIdX3    = 2;
    public static final int attrIdX5    = 1;
    public static final int attrIdX6    = 1;
    public static final int attrIdX7    = 9;
    public static final int attrIdX8    = 0;
    public static final int attrIdX9    = 50;
    public static final int attrIdY     = 18;
    public static final int attrIdY0    = 1;
    public static final int attrIdY2    = 1;
    public static final int attrIdY3    = 3;
    public static final int attrIdY5    = 2;
    public static final int attrIdY6    = 2;
    public static final int attrIdY9    = 51;
    public static final int attrIdZ     = 19;
    public static final int attrIdZ0    = 2;
    public static final int attrIdZ1    = 0;
    public static final int attrIdZ2    = 2;
    public static final int attrIdZ3    = 4;
    public static final int attrIdZ4    = 0;
    public static final int attrIdZ5    = 3;
    public static final int attrIdZ6    = 3;
    public static final int attrIdZ8    = 0;
    public static final int attrIdZ9    = 52;
    /**
     * Starts a run that climbs by one through attrIdg0 (26). attrIdi0 then drops back to 1.
     */
    public static final int attrIda0    = 20;
    public static final int attrIda1    = 3;
    public static final int attrIda2    = 1;
    public static final int attrIda3    = 3;
    public static final int attrIda4    = 5;
    public static final int attrIda5    = 1;
    public static final int attrIda6    = 4;
    public static final int attrIda7    = 4;
    public static final int attrIda9    = 1;
    /**
     * Part of a run that climbs by one from 27 at attrIdA9 to 73 at attrIdsa, except that 62 and
     * 63 are left out at attrIdja.
     */
    public static final int attrIdaa    = 53;
    public static final int attrIdb0    = 21;
    public static final int attrIdb1    = 4;
    public static final int attrIdb3    = 4;
    public static final int attrIdb4    = 6;
    public static final int attrIdb5    = 2;
    public static final int attrIdb6    = 5;
    public static final int attrIdb7    = 5;
    public static final int attrIdb9    = 2;
    public static final int attrIdba    = 54;
    public static final int attrIdc0    = 22;
    public static final int attrIdc1    = 5;
    public static final int attrIdc2    = 0;
    public static final int attrIdc3    = 5;
    public static final int attrIdc5    = 3;
    public static final int attrIdc6    = 6;
    public static final int attrIdc7    = 6;
    public static final int attrIdc9    = 3;
    public static final int attrIdca    = 55;
    public static final int attrIdd0    = 23;
    public static final int attrIdd1    = 6;
    public static final int attrIdd2    = 1;
    public static final int attrIdd3    = 6;
    public static final int attrIdd4    = 0;
    public static final int attrIdd5    = 4;
    public static final int attrIdd6    = 7;
    public static final int attrIdd7    = 7;
    public static final int attrIdd9    = 4;
    public static final int attrIdda    = 56;
    public static final int attrIde0    = 24;
    public static final int attrIde1    = 7;
    public static final int attrIde2    = 2;
    public static final int attrIde3    = 7;
    public static final int attrIde4    = 1;
    public static final int attrIde5    = 6;
    public static final int attrIde6    = 8;
    public static final int attrIde7    = 8;
    public static final int attrIde9    = 5;
    public static final int attrIdea    = 57;
    public static final int attrIdf0    = 25;
    public static final int attrIdf1    = 8;
    public static final int attrIdf3    = 8;
    public static final int attrIdf4    = 2;
    public static final int attrIdf5    = 7;
    public static final int attrIdf6    = 9;
    public static final int attrIdf7    = 9;
    public static final int attrIdf9    = 6;
    public static final int attrIdfa    = 58;
    public static final int attrIdg0    = 26;
    public static final int attrIdg1    = 9;
    public static final int attrIdg2    = 0;
    public static final int attrIdg3    = 9;
    public static final int attrIdg4    = 3;
    public static final int attrIdg5    = 8;
    public static final int attrIdg6    = 10;
    public static final int attrIdg9    = 7;
    public static final int attrIdga    = 59;
    public static final int attrIdh1    = 10;
    public static final int attrIdh2    = 1;
    public static final int attrIdh3    = 10;
    public static final int attrIdh4    = 4;
    public static final int attrIdh5    = 9;
    public static final int attrIdh6    = 11;
    public static final int attrIdh8    = 0;
    public static final int attrIdh9    = 8;
    public static final int attrIdha    = 60;
    public static final int attrIdi0    = 1;
    public static final int attrIdi1    = 11;
    public static final int attrIdi2    = 2;
    public static final int attrIdi3    = 11;
    public static final int attrIdi4    = 5;
    public static final int attrIdi5    = 10;
    public static final int attrIdi6    = 12;
    public static final int attrIdi7    = 2;
    public static final int attrIdi8    = 1;
    public static final int attrIdi9    = 9;
    public static final int attrIdia    = 61;
    public static final int attrIdj0    = 2;
    public static final int attrIdj1    = 12;
    public static final int attrIdj2    = 3;
    public static final int attrIdj3    = 12;
    public static final int attrIdj4    = 6;
    public static final int attrIdj6    = 13;
    public static final int attrIdj7    = 3;
    public static final int attrIdj8    = 2;
    public static final int attrIdj9    = 10;
    /**
     * Steps from 61 at attrIdia to 64 here.
     */
    public static final int attrIdja    = 64;
    public static final int attrIdk0    = 3;
    public static final int attrIdk1    = 13;
    public static final int attrIdk2    = 4;
    /**
     * Steps from 12 at attrIdj3 to 15 here.
     */
    public static final int attrIdk3    = 15;
    public static final int attrIdk4    = 7;
    public static final int attrIdk6    = 14;
    public static final int attrIdk7    = 4;
    public static final int attrIdk8    = 3;
    public static final int attrIdk9    = 11;
    public static final int attrIdka    = 65;
    public static final int attrIdl     = 0;
    public static final int attrIdl0    = 4;
    public static final int attrIdl1    = 14;
    public static final int attrIdl2    = 5;
    public static final int attrIdl3    = 16;
    public static final int attrIdl4    = 8;
    public static final int attrIdl6    = 15;
    public static final int attrIdl7    = 5;
    public static final int attrIdl8    = 4;
    public static final int attrIdl9    = 12;
    public static final int attrIdla    = 66;
    public static final int attrIdm     = 1;
    public static final int attrIdm0    = 5;
    public static final int attrIdm1    = 15;
    public static final int attrIdm2    = 6;
    public static final int attrIdm4    = 9;
    public static final int attrIdm5    = 0;
    public static final int attrIdm6    = 16;
    public static final int attrIdm7    = 6;
    public static final int attrIdm8    = 5;
    public static final int attrIdm9    = 13;
    public static final int attrIdma    = 67;
    public static final int attrIdn     = 2;
    public static final int attrIdn0    = 6;
    public static final int attrIdn1    = 16;
    public static final int attrIdn2    = 7;
    public static final int attrIdn3    = 0;
    public static final int attrIdn4    = 10;
    public static final int attrIdn5    = 1;
    public static final int attrIdn6    = 17;
    public static final int attrIdn8    = 6;
    public static final int attrIdn9    = 14;
    public static final int attrIdna    = 68;
    public static final int attrIdo     = 3;
    public static final int attrIdo0    = 7;
    public static final int attrIdo1    = 17;
    public static final int attrIdo2    = 8;
    public static final int attrIdo4    = 11;
    public static final int attrIdo6    = 18;
    public static final int attrIdo7    = 0;
    public static final int attrIdo8    = 7;
    public static final int attrIdo9    = 15;
    public static final int attrIdoa    = 69;
    public static final int attrIdp     = 4;
    public static final int attrIdp0    = 8;
    public static final int attrIdp1    = 18;
    public static final int attrIdp2    = 9;
    public static final int attrIdp3    = 0;
    public static final int attrIdp4    = 12;
    public static final int attrIdp5    = 0;
    public static final int attrIdp6    = 19;
    public static final int attrIdp7    = 2;
    public static final int attrIdp8    = 8;
    public static final int attrIdp9    = 16;
    public static final int attrIdpa    = 70;
    public static final int attrIdq     = 5;
    public static final int attrIdq1    = 19;
    public static final int attrIdq2    = 10;
    public static final int attrIdq3    = 1;
    public static final int attrIdq4    = 13;
    public static final int attrIdq5    = 1;
    public static final int attrIdq6    = 20;
    public static final int attrIdq7    = 3;
    public static final int attrIdq8    = 9;
    public static final int attrIdq9    = 17;
    public static final int attrIdqa    = 71;
    public static final int attrIdr     = 6;
    public static final int attrIdr1    = 20;
    public static final int attrIdr2    = 11;
    public static final int attrIdr4    = 14;
    public static final int attrIdr6    = 21;
    public static final int attrIdr7    = 4;
    public static final int attrIdr8    = 10;
    public static final int attrIdr9    = 18;
    public static final int attrIdra    = 72;
    public static final int attrIds     = 7;
    public static final int attrIds1    = 21;
    public static final int attrIds2    = 12;
    public static final int attrIds4    = 15;
    public static final int attrIds6    = 22;
    public static final int attrIds7    = 5;
    public static final int attrIds8    = 11;
    public static final int attrIds9    = 19;
    /**
     * The largest position declared here. It is in bounds only for arrays of 74 or more entries:
     * with styleableAttrIdsY8 it reads 2130969781, and with styleableAttrIdsUpperE it reads an
     * entry near the middle. With a shorter array, such as the 30-entry styleableAttrIdsXa, the
     * subscript throws ArrayIndexOutOfBoundsException.
     */
    public static final int attrIdsa    = 73;
    public static final int attrIdt     = 8;
    public static final int attrIdt0    = 0;
    public static final int attrIdt1    = 22;
    public static final int attrIdt2    = 13;
    public static final int attrIdt4    = 16;
    public static final int attrIdt5    = 0;
    public static final int attrIdt6    = 23;
    public static final int attrIdt7    = 6;
    public static final int attrIdt8    = 12;
    public static final int attrIdt9    = 20;
    public static final int attrIdu0    = 1;
    public static final int attrIdu1    = 23;
    public static final int attrIdu2    = 14;
    public static final int attrIdu3    = 0;
    /**
     * Steps from 16 at attrIdt4 to 19 here.
     */
    public static final int attrIdu4    = 19;
    public static final int attrIdu5    = 1;
    public static final int attrIdu6    = 24;
    public static final int attrIdu7    = 7;
    public static final int attrIdu8    = 13;
    public static final int attrIdu9    = 21;
    /**
     * Resets to 0 after attrIdsa's 73; attrIdva and attrIdwa follow with 1 and 2.
     */
    public static final int attrIdua    = 0;
    public static final int attrIdv0    = 2;
    public static final int attrIdv1    = 24;
    public static final int attrIdv2    = 15;
    public static final int attrIdv3    = 1;
    public static final int attrIdv4    = 20;
    public static final int attrIdv5    = 2;
    public static final int attrIdv6    = 25;
    public static final int attrIdv7    = 8;
    public static final int attrIdv8    = 14;
    public static final int attrIdv9    = 22;
    public static final int attrIdva    = 1;
    public static final int attrIdw     = 0;
    public static final int attrIdw0    = 3;
    public static final int attrIdw1    = 25;
    public static final int attrIdw2    = 16;
    public static final int attrIdw3    = 2;
    public static final int attrIdw4    = 21;
    public static final int attrIdw6    = 26;
    public static final int attrIdw7    = 9;
    public static final int attrIdw8    = 15;
    public static final int attrIdw9    = 23;
    public static final int attrIdwa    = 2;
    public static final int attrIdx     = 1;
    public static final int attrIdx0    = 4;
    public static final int attrIdx1    = 26;
    public static final int attrIdx2    = 17;
    public static final int attrIdx5    = 0;
    public static final int attrIdx6    = 27;
    public static final int attrIdx7    = 10;
    public static final int attrIdx8    = 16;
    public static final int attrIdx9    = 24;
    public static final int attrIdy     = 2;
    public static final int attrIdy0    = 5;
    public static final int attrIdy1    = 27;
    public static final int attrIdy2    = 18;
    public static final int attrIdy4    = 0;
    public static final int attrIdy5    = 1;
    public static final int attrIdy6    = 28;
    public static final int attrIdy7    = 11;
    public static final int attrIdy8    = 17;
    public static final int attrIdy9    = 25;
    public static final int attrIdz0    = 6;
    public static final int attrIdz1    = 28;
    public static final int attrIdz2    = 19;
    public static final int attrIdz4    = 1;
    public static final int attrIdz5    = 2;
    /**
     * Steps from 28 at attrIdy6 to 31 here.
     */
    public static final int attrIdz6    = 31;
    public static final int attrIdz7    = 12;
    public static final int attrIdz8    = 18;
    public static final int attrIdz9    = 26;
    /**
     * Many constants here share the value 0, but equal values do not make two constants
     * interchangeable unless both are used with the same array.
     */
    public static final int attrIdza    = 0;
}
