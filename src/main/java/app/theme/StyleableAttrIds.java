/*
 * Holds fixed tables of attribute resource ids, one int array per field, for handing whole to
 * obtainStyledAttributes; the returned TypedArray's index i holds the value for the id at position
 * i of the array passed in. Every array is listed in ascending numeric order, so a new id has to
 * be inserted at its sorted place, and doing so shifts the index of every later entry. Several
 * arrays repeat the same ids, but each is a separate object, so an edit to one never carries over
 * to another.
 */
package app.theme;

// Attribute id arrays passed to obtainStyledAttributes.
public final class StyleableAttrIds {

    /**
     * Three consecutive ids, so the resulting TypedArray has indices 0 to 2; index 1 reads the
     * value for 2130969443.
     */
    public static final int[] attrIdsTriple = {2130969442, 2130969443, 2130969444};
    /**
     * Begins with the same five ids as attrIdsEight (16843039 through 2130968751) at the same
     * indices 0 to 4, then diverges from it.
     */
    public static final int[] attrIdsLong =
        {
            16843039,
            16843040,
            16843840,
            2130968725,
            2130968751,
            2130968752,
            2130968753,
            2130968754,
            2130968755,
            2130968757,
            2130968758,
            2130968759,
            2130968760,
            2130969270,
            2130969522,
            2130969523,
            2130969524,
            2130969695,
            2130969697,
            2130969698,
            2130969702,
            2130969882,
            2130969890,
            2130969917
        };
    /**
     * Eleven consecutive ids from 2130968817 to 2130968827, so an entry's index equals its id
     * minus 2130968817; for example, index 4 holds 2130968821.
     */
    public static final int[] attrIdsEleven =
        {
            2130968817,
            2130968818,
            2130968819,
            2130968820,
            2130968821,
            2130968822,
            2130968823,
            2130968824,
            2130968825,
            2130968826,
            2130968827
        };
    /**
     * Holds 42 entries, indices 0 to 41, the second largest table after attrIdsLarge; the last
     * two, 2130970126 and 2130970141, sit at 40 and 41.
     */
    public static final int[] attrIdsWide =
        {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968837,
            2130968838,
            2130968842,
            2130968843,
            2130968846,
            2130968847,
            2130968848,
            2130968850,
            2130968851,
            2130968852,
            2130968853,
            2130968854,
            2130968855,
            2130968856,
            2130968861,
            2130968862,
            2130968863,
            2130968865,
            2130968907,
            2130968908,
            2130968909,
            2130968910,
            2130968911,
            2130968912,
            2130968913,
            2130969168,
            2130969283,
            2130969297,
            2130969302,
            2130969798,
            2130969882,
            2130969890,
            2130969925,
            2130970126,
            2130970141
        };
    /**
     * Two ids, read at indices 0 and 1.
     */
    public static final int[] attrIdsPair =
        {2130968903, 2130968906};
    /**
     * Its middle id, 2130969553 at index 1, is the only entry of attrIdsSingleB.
     */
    public static final int[] attrIdsTripleB = {2130968904, 2130969553, 2130969871};
    /**
     * Its first id is the sole entry of attrIdsSingle, so index 0 of either result refers to the
     * same attribute.
     */
    public static final int[] attrIdsPairB =
        {2130968749, 2130968750};
    /**
     * A one-element array still yields a TypedArray, with its single slot at index 0.
     */
    public static final int[] attrIdsSingle = {2130968749};
    public static final int[] attrIdsTripleC =
        {16843017, 16843264, 2130969265};
    /**
     * Seven ids; the last four run consecutively from 2130969946 to 2130969949 at indices 3 to 6.
     */
    public static final int[] attrIdsSeptet =
        {
            16843296,
            16843916,
            2130969138,
            2130969946,
            2130969947,
            2130969948,
            2130969949
        };
    /**
     * Holds 22 entries; 16843191 to 16843194 sit at indices 1 to 4 here.
     */
    public static final int[] attrIdsTwentyTwo =
        {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968725,
            2130968726,
            2130969032,
            2130969148,
            2130969296,
            2130969298,
            2130969299,
            2130969300,
            2130969303,
            2130969304,
            2130969798,
            2130969882,
            2130969890,
            2130970002,
            2130970003,
            2130970191
        };
    /**
     * Four ids, indices 0 to 3.
     */
    public static final int[] attrIdsQuad =
        {
            16842766,
            2130968835,
            2130969870,
            2130969953
        };
    /**
     * Eleven ids ending in the run 2130970271 to 2130970273 at indices 8 to 10.
     */
    public static final int[] attrIdsEleventhB =
        {
            16843277,
            2130968725,
            2130969077,
            2130969078,
            2130969079,
            2130969080,
            2130969679,
            2130969781,
            2130970271,
            2130970272,
            2130970273
        };
    /**
     * Shares 16843191 to 16843194 with attrIdsTwentyTwo, but at indices 0 to 3 instead of 1 to 4,
     * so the same attribute is read at a different index from each result.
     */
    public static final int[] attrIdsTen =
        {
            16843191,
            16843192,
            16843193,
            16843194,
            2130969333,
            2130969345,
            2130969346,
            2130969353,
            2130969354,
            2130969359
        };
    /**
     * Id 2130968807 sits at index 5 and 2130970240 at index 10; these are the two entries of
     * attrIdsPairC.
     */
    public static final int[] attrIdsEleventhC =
        {
            16843015,
            2130968797,
            2130968799,
            2130968801,
            2130968802,
            2130968807,
            2130968828,
            2130968844,
            2130969171,
            2130969178,
            2130970240
        };
    /**
     * Same ids as positions 5 and 10 of attrIdsEleventhC, renumbered here to 0 and 1.
     */
    public static final int[] attrIdsPairC =
        {2130968807, 2130970240};
    /**
     * This pair also appears adjacent, in the same order, inside many longer arrays in this class.
     */
    public static final int[] attrIdsPairD =
        {2130969882, 2130969890};
    /**
     * Differs from attrIdsTripleE only at index 0; indices 1 and 2 hold the same ids in both.
     */
    public static final int[] attrIdsTripleD =
        {16843958, 16844159, 2130969463};
    public static final int[] attrIdsTripleE =
        {16842804, 16844159, 2130969463};
    /**
     * Five ids with gaps between them, indices 0 to 4.
     */
    public static final int[] attrIdsFive =
        {2130969501, 2130969503, 2130969670, 2130970011, 2130970176};
    public static final int[] attrIdsSingleB = {2130969553};
    public static final int[] attrIdsSingleC = {2130968756};
    /**
     * Runs from 2130969027 to 2130969037 but skips 2130969032, so from 2130969033 onward the index
     * is id minus 2130969028; for example, index 5 holds 2130969033.
     */
    public static final int[] attrIdsTenB =
        {
            2130969027,
            2130969028,
            2130969029,
            2130969030,
            2130969031,
            2130969033,
            2130969034,
            2130969035,
            2130969036,
            2130969037
        };
    /**
     * Eight ids; the last two are the pair held alone by attrIdsPairD.
     */
    public static final int[] attrIdsEight =
        {
            16843039,
            16843040,
            16843840,
            2130968725,
            2130968751,
            2130969026,
            2130969882,
            2130969890
        };
    /**
     * Ten ids, indices 0 to 9.
     */
    public static final int[] attrIdsTenC =
        {
            16843039,
            2130968612,
            2130968697,
            2130968722,
            2130968725,
            2130968726,
            2130969148,
            2130969573,
            2130969882,
            2130969890
        };
    /**
     * Sixteen ids; the twelve smaller values fill indices 0 to 11, and the four larger ones fill
     * 12 to 15.
     */
    public static final int[] attrIdsSixteen =
        {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969252,
            2130969261,
            2130970081,
            2130970136
        };
    public static final int[] attrIdsSingleD = {2130970131};
    /**
     * Holds 74 entries, indices 0 to 73, made of short consecutive runs; for example, 2130968779
     * to 2130968789 fill indices 7 to 17.
     */
    public static final int[] attrIdsLarge =
        {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130968779,
            2130968780,
            2130968781,
            2130968782,
            2130968783,
            2130968784,
            2130968785,
            2130968786,
            2130968787,
            2130968788,
            2130968789,
            2130969038,
            2130969039,
            2130969040,
            2130969041,
            2130969042,
            2130969043,
            2130969052,
            2130969053,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969179,
            2130969180,
            2130969183,
            2130969278,
            2130969279,
            2130969280,
            2130969281,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969706,
            2130969707,
            2130969708,
            2130969709,
            2130969710,
            2130969725,
            2130969726,
            2130969727,
            2130969745,
            2130969746,
            2130969747,
            2130969882,
            2130969890,
            2130969983,
            2130969984,
            2130969985,
            2130969986,
            2130969987,
            2130969988,
            2130969989,
            2130970015,
            2130970016,
            2130970017
        };
    /**
     * Shares its first id, 16842804, with attrIdsTripleE and attrIdsWide, each time at index 0.
     */
    public static final int[] attrIdsTripleF =
        {16842804, 2130969166, 2130969167};
}
