/*
 * Holds fixed tables of integer attribute ids together with int constants that give positions
 * inside those tables, all filled once by the class's static initializer. Each int[] table lists
 * ids in a fixed order. Each position constant is the index at which one id sits in the table its
 * name points to, so code that gets back values laid out in a table's order can read one value by
 * position instead of searching for the id. The class keeps no other state and has no methods, and
 * the language runs the static initializer before any field is read from outside. A table and its
 * position constants stay correct only as a pair: inserting, removing or reordering ids in a table
 * moves the positions that the constants still hold.
 */
package h8;

/**
 * Attribute id sets and the positions of single attributes within them. Each set is named after
 * its first and last attribute id; each position constant after its set and the position it holds.
 */
public final class ThemeAttrIds {
    /**
     * The field has no initializer and is assigned in the static block below, so it is a blank
     * final rather than a compile-time constant. Other classes therefore read it from this class
     * at run time instead of copying the number into their own code, and the first such read
     * triggers initialization of ThemeAttrIds. The language requires each blank final here to be
     * assigned exactly once in that block, or the class does not compile. Worked example: the
     * value 6 selects element [6] of attrs16842804To2130969971, which is 16843237.
     */
    public static final int attrs16842804To2130969971Index6;
    /**
     * Position 12 in attrs2130969876To2130969903 holds 2130969888. Up to position 21 each id
     * equals 2130969876 plus its index, so position 21 holds 2130969897. The table then skips
     * 2130969898 and 2130969900, which means position 22 holds 2130969899, not 2130969898.
     * Subtracting the first id from an id therefore gives the wrong position, and only the
     * constants give the right one.
     */
    public static final int attrs2130969876To2130969903Index12;
    /**
     * Index 21 of the 67-entry table attrs16842766To2130969868 reads 2130969008. Counting through
     * the literal gives positions 17 to 24 as 2130968729, then 2130969005 to 2130969010, then
     * 2130969108. The first seven entries, positions 0 to 6, are the smaller ids near 16.8
     * million, so position 7 is the first of the larger ids, 2130968719.
     */
    public static final int attrs16842766To2130969868Index21;
    public static final int attrs16842804To2130969971Index7;
    /**
     * The six-entry table attrs16843296To2130969808 has a constant here for each of its positions,
     * 0 to 5. Position 0 holds 16843296 and position 1 holds 16843916. Positions 2 to 5 hold the
     * consecutive ids 2130969805 to 2130969808, which is the only stretch of this table where
     * position and id advance together.
     */
    public static final int attrs16843296To2130969808Index0;
    public static final int attrs2130969876To2130969903Index13;
    public static final int attrs16842766To2130969868Index22;
    public static final int attrs16842804To2130969971Index8;
    public static final int attrs16843296To2130969808Index1;
    /**
     * attrs16843015To2130970100 has 11 entries. Index0 reads 16843015, the value 6 reads
     * 2130968824, and the value 10 reads the last entry, 2130970100. Any position constant for
     * this table must stay below 11, because reading index 11 or higher throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int attrs16843015To2130970100Index0;
    public static final int attrs2130969876To2130969903Index14;
    public static final int attrs16842766To2130969868Index23;
    public static final int attrs16842804To2130969971Index9;
    public static final int attrs16843296To2130969808Index2;
    public static final int attrs16843015To2130970100Index1;
    public static final int attrs2130969876To2130969903Index15;
    public static final int attrs16842766To2130969868Index24;
    public static final int attrs16842804To2130969971Index10;
    public static final int attrs16843296To2130969808Index3;
    public static final int attrs16843015To2130970100Index2;
    /**
     * attrs2130968700 has exactly one element, so 0 is its only valid position, and that position
     * holds 2130968700. A constant for a one-element table carries no information beyond the
     * table's own name, but it keeps reads of every table in the same by-position form.
     */
    public static final int attrs2130968700Index0;
    public static final int attrs2130969876To2130969903Index16;
    public static final int attrs16842766To2130969868Index25;
    /**
     * The 12 entries of attrs2130968668To2130970109 run 2130968668, 2130968678, 2130968679,
     * 2130968681, 2130968682, 2130968683, 2130969248, 2130969249, 2130969511, 2130969593,
     * 2130970108 and 2130970109. So the value 6 reads 2130969248 and the value 11 reads
     * 2130970109. Position 11 is the highest valid index.
     */
    public static final int attrs2130968668To2130970109Index0;
    public static final int attrs16842804To2130969971Index11;
    public static final int attrs16843296To2130969808Index4;
    public static final int attrs16843015To2130970100Index3;
    public static final int attrs2130969876To2130969903Index17;
    public static final int attrs16842766To2130969868Index26;
    public static final int attrs2130968668To2130970109Index1;
    public static final int attrs16842804To2130969971Index12;
    public static final int attrs16843296To2130969808Index5;
    public static final int attrs16843015To2130970100Index4;
    public static final int attrs2130969876To2130969903Index18;
    public static final int attrs16842766To2130969868Index27;
    public static final int attrs2130968668To2130970109Index2;
    public static final int attrs16842804To2130969971Index13;
    /**
     * A position constant is valid only against the table named in its prefix, because one id can
     * sit at different positions in different tables. For example, 2130969102 is at position 9 in
     * attrs16842964To2130970020, position 4 in attrs16842766To2130970099, position 3 in
     * attrs16842964To2130969849 and position 6 in attrs16843039To2130969761Of10. Using a constant
     * with another table would read an unrelated id or run past that table's end.
     */
    public static final int attrs2130968693To2130968694Index0;
    public static final int attrs16843015To2130970100Index6;
    /**
     * attrs2130968992To2130969002 holds ten ids. It steps over 2130968997, so positions 0 to 4
     * hold 2130968992 to 2130968996 and position 5 already holds 2130968998. The value 9 reads the
     * last entry, 2130969002. Positions after the gap are one less than the id offset from the
     * first entry.
     */
    public static final int attrs2130968992To2130969002Index0;
    public static final int attrs2130969876To2130969903Index19;
    public static final int attrs16842766To2130969868Index28;
    public static final int attrs2130968668To2130970109Index3;
    public static final int attrs16842804To2130969971Index14;
    public static final int attrs2130968693To2130968694Index1;
    /**
     * attrs16842964To2130970020 has 22 entries. Index0 reads 16842964, the value 19 reads
     * 2130969851, and the value 21 reads the last entry, 2130970020. Positions 1 to 4 hold
     * 16843191 to 16843194, and positions 17 and 18 hold the pair 2130969753 and 2130969761.
     */
    public static final int attrs16842964To2130970020Index0;
    public static final int attrs16843015To2130970100Index7;
    public static final int attrs2130968992To2130969002Index1;
    public static final int attrs2130969876To2130969903Index20;
    public static final int attrs16842766To2130969868Index29;
    public static final int attrs2130968668To2130970109Index4;
    public static final int attrs16842804To2130969971Index15;
    public static final int attrs16842964To2130970020Index1;
    public static final int attrs16843015To2130970100Index8;
    public static final int attrs2130968992To2130969002Index2;
    public static final int attrs2130969876To2130969903Index21;
    public static final int attrs16842766To2130969868Index30;
    public static final int attrs2130968668To2130970109Index5;
    public static final int attrs16842804To2130969971Index16;
    /**
     * attrs16842766To2130970099 has 17 entries, so 16 is its highest index. Index0 reads 16842766,
     * the value 15 reads 2130969789 and the value 16 reads 2130970099. Positions 13 and 14 hold
     * 2130969753 and 2130969761.
     */
    public static final int attrs16842766To2130970099Index0;
    public static final int attrs16842964To2130970020Index2;
    public static final int attrs16843015To2130970100Index9;
    public static final int attrs2130968992To2130969002Index3;
    public static final int attrs2130969876To2130969903Index22;
    public static final int attrs16842766To2130969868Index31;
    public static final int attrs2130968668To2130970109Index6;
    public static final int attrs16842804To2130969971Index17;
    public static final int attrs16842766To2130970099Index1;
    public static final int attrs16842964To2130970020Index3;
    public static final int attrs16843015To2130970100Index10;
    public static final int attrs2130968992To2130969002Index4;
    public static final int attrs2130969876To2130969903Index23;
    public static final int attrs16842766To2130969868Index32;
    public static final int attrs2130968668To2130970109Index7;
    public static final int attrs16842804To2130969971Index18;
    public static final int attrs16842766To2130970099Index2;
    public static final int attrs16842964To2130970020Index4;
    public static final int attrs2130968992To2130969002Index5;
    public static final int attrs2130969876To2130969903Index24;
    public static final int attrs16842766To2130969868Index33;
    public static final int attrs2130968668To2130970109Index8;
    public static final int attrs16842804To2130969971Index19;
    public static final int attrs16842766To2130970099Index3;
    public static final int attrs16842964To2130970020Index5;
    public static final int attrs2130968992To2130969002Index6;
    public static final int attrs2130969876To2130969903Index25;
    public static final int attrs16842766To2130969868Index34;
    public static final int attrs2130968668To2130970109Index9;
    public static final int attrs16842804To2130969971Index20;
    public static final int attrs16842766To2130970099Index4;
    public static final int attrs16842964To2130970020Index6;
    public static final int attrs2130968992To2130969002Index7;
    public static final int attrs16842766To2130969868Index35;
    public static final int attrs2130968668To2130970109Index10;
    public static final int attrs16842804To2130969971Index21;
    public static final int attrs16842766To2130970099Index5;
    public static final int attrs16842964To2130970020Index7;
    /**
     * Two entries, 2130968747 and 2130970100. The id 2130970100 appears in three tables at three
     * positions: 1 here, 10 in attrs16843015To2130970100 and 0 in the one-element attrs2130970100.
     * This is a concrete case where the same id needs a different constant for each table.
     */
    public static final int attrs2130968747To2130970100Index0;
    public static final int attrs2130968992To2130969002Index8;
    /**
     * attrs16842901To2130969965 has 16 entries. The value 12 reads 2130969206 and the value 14
     * reads 2130969909. Its last four ids, 2130969206, 2130969215, 2130969909 and 2130969965, also
     * close attrs16842804To2130969965, but there they sit at positions 16, 17, 20 and 21, because
     * other ids lie between them.
     */
    public static final int attrs16842901To2130969965Index0;
    public static final int attrs16842766To2130969868Index36;
    public static final int attrs2130968668To2130970109Index11;
    public static final int attrs16842804To2130969971Index22;
    public static final int attrs16842766To2130970099Index6;
    public static final int attrs16842964To2130970020Index8;
    public static final int attrs2130968747To2130970100Index1;
    public static final int attrs2130968992To2130969002Index9;
    public static final int attrs16842901To2130969965Index1;
    public static final int attrs16842766To2130969868Index37;
    public static final int attrs16842804To2130969971Index23;
    public static final int attrs16842766To2130970099Index7;
    public static final int attrs16842964To2130970020Index9;
    public static final int attrs16842901To2130969965Index2;
    public static final int attrs16842766To2130969868Index38;
    public static final int attrs16842804To2130969971Index24;
    public static final int attrs16842766To2130970099Index8;
    public static final int attrs16842964To2130970020Index10;
    /**
     * The two-entry table attrs2130969753To2130969761 holds the pair 2130969753, 2130969761. The
     * same pair also appears next to each other inside larger tables at other positions: 17 and 18
     * in attrs16842964To2130970020, 13 and 14 in attrs16842766To2130970099, and 20 and 21 in
     * attrs16843039To2130969761Of22.
     */
    public static final int attrs2130969753To2130969761Index0;
    public static final int attrs16842901To2130969965Index3;
    public static final int attrs16842766To2130969868Index39;
    public static final int attrs16842804To2130969971Index25;
    public static final int attrs16842766To2130970099Index9;
    public static final int attrs16842964To2130970020Index11;
    public static final int attrs2130969753To2130969761Index1;
    public static final int attrs16842901To2130969965Index4;
    public static final int attrs16842766To2130969868Index40;
    public static final int attrs16842804To2130969971Index26;
    public static final int attrs16842766To2130970099Index10;
    public static final int attrs16842964To2130970020Index12;
    public static final int attrs16842901To2130969965Index5;
    public static final int attrs16842766To2130969868Index41;
    /**
     * The suffixes Of22 and Of10 give the lengths of two tables that share a first id, 16843039,
     * and a last id, 2130969761. The same index reads different ids from them: position 1 is
     * 16843040 in the 22-entry table but 2130968612 in the 10-entry one. The Of part of a
     * constant's name is what ties it to the right table.
     */
    public static final int attrs16843039To2130969761Of22Index0;
    public static final int attrs16842804To2130969971Index27;
    public static final int attrs16842766To2130970099Index11;
    public static final int attrs16842964To2130970020Index13;
    /**
     * In the 10-entry table the value 9 reads the last entry, 2130969761, and the value 8 reads
     * 2130969753. In the 22-entry table the same two ids sit at 21 and 20, so the Of22 constants
     * would go past the end if used here.
     */
    public static final int attrs16843039To2130969761Of10Index0;
    public static final int attrs16842901To2130969965Index6;
    public static final int attrs16842766To2130969868Index42;
    public static final int attrs16843039To2130969761Of22Index1;
    public static final int attrs16842804To2130969971Index28;
    public static final int attrs16842766To2130970099Index12;
    public static final int attrs16842964To2130970020Index14;
    /**
     * attrs16843958To2130969424 and attrs16842804To2130969424 each hold three ids and differ only
     * at position 0, where they hold 16843958 and 16842804. Both hold 16844159 at position 1 and
     * 2130969424 at position 2, so the two groups of constants carry the same numbers while still
     * being named for separate tables.
     */
    public static final int attrs16843958To2130969424Index0;
    public static final int attrs16843039To2130969761Of10Index1;
    public static final int attrs16842901To2130969965Index7;
    public static final int attrs16842766To2130969868Index43;
    public static final int attrs16843039To2130969761Of22Index2;
    public static final int attrs16842804To2130969971Index29;
    public static final int attrs16842766To2130970099Index15;
    public static final int attrs16842964To2130970020Index15;
    public static final int attrs16843958To2130969424Index1;
    public static final int attrs16843039To2130969761Of10Index2;
    public static final int attrs16842901To2130969965Index8;
    public static final int attrs16842766To2130969868Index44;
    public static final int attrs16843039To2130969761Of22Index3;
    public static final int attrs16842804To2130969971Index30;
    public static final int attrs16842766To2130970099Index16;
    public static final int attrs16842964To2130970020Index16;
    public static final int attrs16843958To2130969424Index2;
    public static final int attrs16843039To2130969761Of10Index3;
    public static final int attrs16842901To2130969965Index9;
    public static final int attrs16842766To2130969868Index45;
    public static final int attrs16843039To2130969761Of22Index4;
    public static final int attrs16842804To2130969971Index31;
    public static final int attrs16842964To2130970020Index19;
    public static final int attrs16843039To2130969761Of10Index4;
    public static final int attrs16842901To2130969965Index10;
    public static final int attrs16842766To2130969868Index46;
    public static final int attrs16843039To2130969761Of22Index5;
    public static final int attrs16842804To2130969971Index32;
    /**
     * The one-element table attrs2130968693 and the two-element table attrs2130968693To2130968694
     * both hold 2130968693 at position 0. Each keeps its own constant, so that a later change to
     * one table cannot silently shift a position in the other.
     */
    public static final int attrs2130968693Index0;
    public static final int attrs16842964To2130970020Index20;
    /**
     * For the three-entry table attrs16842804To2130969424, the value 0 reads 16842804, 1 reads
     * 16844159 and 2 reads 2130969424. No index above 2 is valid.
     */
    public static final int attrs16842804To2130969424Index0;
    public static final int attrs16843039To2130969761Of10Index5;
    public static final int attrs16842901To2130969965Index12;
    public static final int attrs16842766To2130969868Index47;
    public static final int attrs16843039To2130969761Of22Index6;
    public static final int attrs16842804To2130969971Index33;
    public static final int attrs16842964To2130970020Index21;
    public static final int attrs16842804To2130969424Index1;
    public static final int attrs16843039To2130969761Of10Index6;
    public static final int attrs16842901To2130969965Index14;
    public static final int attrs16842766To2130969868Index48;
    public static final int attrs16843039To2130969761Of22Index7;
    public static final int attrs16842804To2130969971Index34;
    public static final int attrs16842804To2130969424Index2;
    public static final int attrs16843039To2130969761Of10Index7;
    public static final int attrs16842766To2130969868Index49;
    public static final int attrs16843039To2130969761Of22Index8;
    public static final int attrs16842804To2130969971Index35;
    /**
     * attrs2130968833To2130969811 holds three ids: 2130968833, 2130969744 and 2130969811. Do not
     * confuse it with the seven-entry attrs2130968834To2130969811. That table ends with the same
     * id at position 6 and holds 2130969744 at position 4 rather than 1, so these constants must
     * not be used with it.
     */
    public static final int attrs2130968833To2130969811Index0;
    public static final int attrs16843039To2130969761Of10Index8;
    /**
     * attrs2130969960 has one element, so its only valid position is 0, which holds 2130969960.
     */
    public static final int attrs2130969960Index0;
    public static final int attrs16842766To2130969868Index50;
    public static final int attrs16843039To2130969761Of22Index9;
    public static final int attrs16842804To2130969971Index36;
    public static final int attrs2130968833To2130969811Index1;
    public static final int attrs16843039To2130969761Of10Index9;
    public static final int attrs16842766To2130969868Index51;
    public static final int attrs16843039To2130969761Of22Index10;
    public static final int attrs16842804To2130969971Index37;
    /**
     * attrs16843017To2130969218 holds 16843017, 16843264 and 2130969218. The values 0, 1 and 2
     * read them in that order, and 2 is the last valid index.
     */
    public static final int attrs16843017To2130969218Index0;
    public static final int attrs2130968833To2130969811Index2;
    /**
     * Declarations here interleave constants for many tables. The order has no effect on the
     * values, because each assignment in the static block stores a literal and depends on no other
     * field.
     */
    public static final int attrs16842766To2130969868Index0;
    public static final int attrs16842766To2130969868Index52;
    public static final int attrs16843039To2130969761Of22Index11;
    public static final int attrs16842804To2130969971Index39;
    public static final int attrs16843017To2130969218Index1;
    public static final int attrs16842766To2130969868Index1;
    public static final int attrs16842766To2130969868Index53;
    public static final int attrs16843039To2130969761Of22Index12;
    public static final int attrs16842804To2130969971Index40;
    public static final int attrs16843017To2130969218Index2;
    /**
     * attrs16843277To2130970138 has ten entries. The value 1 reads 2130969024, 6 reads 2130969676
     * and 9 reads the last entry, 2130970138. Its ids grow by one only across positions 1 to 4,
     * which hold 2130969024 to 2130969027, and again across 7 to 9, which hold 2130970136 to
     * 2130970138.
     */
    public static final int attrs16843277To2130970138Index1;
    public static final int attrs16842766To2130969868Index2;
    public static final int attrs16842766To2130969868Index54;
    public static final int attrs16843039To2130969761Of22Index13;
    public static final int attrs16842804To2130969971Index41;
    public static final int attrs16843277To2130970138Index2;
    public static final int attrs16842766To2130969868Index3;
    public static final int attrs16842766To2130969868Index55;
    public static final int attrs16843039To2130969761Of22Index14;
    public static final int attrs16843277To2130970138Index3;
    public static final int attrs16842766To2130969868Index4;
    public static final int attrs16842766To2130969868Index56;
    public static final int attrs16843039To2130969761Of22Index15;
    public static final int attrs16843277To2130970138Index4;
    public static final int attrs16842766To2130969868Index5;
    public static final int attrs16842766To2130969868Index59;
    /**
     * The eight ids of attrs16842964To2130969849 are 16842964, 16843919, 16844096, 2130969102,
     * 2130969127, 2130969421, 2130969422 and 2130969849. The value 3 reads 2130969102 and the
     * value 7 reads 2130969849.
     */
    public static final int attrs16842964To2130969849Index0;
    public static final int attrs16843039To2130969761Of22Index16;
    public static final int attrs16843277To2130970138Index6;
    public static final int attrs16842766To2130969868Index6;
    public static final int attrs16842766To2130969868Index60;
    public static final int attrs16842964To2130969849Index1;
    public static final int attrs16843039To2130969761Of22Index17;
    /**
     * Two entries: the value 0 reads 2130968881 and the value 1 reads 2130968884. Although the ids
     * are three apart, the positions are adjacent, so a position never follows from an id
     * difference.
     */
    public static final int attrs2130968881To2130968884Index0;
    public static final int attrs16843277To2130970138Index7;
    public static final int attrs16842766To2130969868Index7;
    public static final int attrs16842766To2130969868Index61;
    public static final int attrs16842964To2130969849Index2;
    public static final int attrs16843039To2130969761Of22Index18;
    public static final int attrs2130968881To2130968884Index1;
    public static final int attrs16843277To2130970138Index8;
    public static final int attrs16842766To2130969868Index8;
    public static final int attrs16842766To2130969868Index62;
    public static final int attrs16842964To2130969849Index3;
    public static final int attrs16843039To2130969761Of22Index19;
    public static final int attrs16843277To2130970138Index9;
    public static final int attrs2130969876To2130969903Index0;
    public static final int attrs16842766To2130969868Index9;
    public static final int attrs16842766To2130969868Index63;
    public static final int attrs16842964To2130969849Index4;
    public static final int attrs16843039To2130969761Of22Index20;
    /**
     * In the three-entry table attrs2130968882To2130969747, position 1 holds 2130969493. That id
     * is also the only element of attrs2130969493, where its constant is the 0 kept by
     * attrs2130969493Index0.
     */
    public static final int attrs2130968882To2130969747Index0;
    public static final int attrs2130969876To2130969903Index1;
    public static final int attrs16842766To2130969868Index10;
    public static final int attrs16842766To2130969868Index64;
    public static final int attrs16842964To2130969849Index5;
    public static final int attrs2130968882To2130969747Index1;
    /**
     * attrs16843191To2130969313 begins with 16843191 to 16843194 at positions 0 to 3.
     * attrs16842964To2130970020 holds the same four ids at positions 1 to 4. A shift by one like
     * this is why a constant from one table read against the other returns the neighbouring id
     * rather than failing.
     */
    public static final int attrs16843191To2130969313Index0;
    public static final int attrs2130969876To2130969903Index2;
    public static final int attrs16842766To2130969868Index11;
    public static final int attrs16842766To2130969868Index65;
    public static final int attrs16842964To2130969849Index6;
    public static final int attrs2130968882To2130969747Index2;
    public static final int attrs16843191To2130969313Index1;
    public static final int attrs2130969876To2130969903Index3;
    public static final int attrs16842766To2130969868Index12;
    public static final int attrs16842766To2130969868Index66;
    public static final int attrs16842964To2130969849Index7;
    public static final int attrs16843191To2130969313Index2;
    public static final int attrs2130969876To2130969903Index4;
    public static final int attrs16842766To2130969868Index13;
    public static final int attrs16843191To2130969313Index3;
    public static final int attrs2130969876To2130969903Index5;
    public static final int attrs16842766To2130969868Index14;
    /**
     * The three entries of attrs16842804To2130969115 are 16842804, 2130969114 and 2130969115, read
     * by the values 0, 1 and 2.
     */
    public static final int attrs16842804To2130969115Index0;
    public static final int attrs16843191To2130969313Index4;
    public static final int attrs2130969876To2130969903Index6;
    public static final int attrs16842766To2130969868Index15;
    public static final int attrs16842804To2130969115Index1;
    /**
     * attrs2130969407To2130969409 holds the consecutive ids 2130969407, 2130969408 and 2130969409.
     * Here a position happens to equal the id minus 2130969407, for example 2130969409 −
     * 2130969407 = 2, but the larger tables break that pattern.
     */
    public static final int attrs2130969407To2130969409Index0;
    /**
     * For the 42-entry table attrs16842804To2130969971, the value 0 reads 16842804 and the value
     * 37 reads 2130969753. Positions 38 to 41 then hold 2130969761, 2130969789, 2130969955 and
     * 2130969971.
     */
    public static final int attrs16842804To2130969971Index0;
    public static final int attrs16843191To2130969313Index5;
    public static final int attrs2130969876To2130969903Index7;
    public static final int attrs16842766To2130969868Index16;
    public static final int attrs16842804To2130969115Index2;
    public static final int attrs2130969407To2130969409Index1;
    public static final int attrs16842804To2130969971Index1;
    public static final int attrs16843191To2130969313Index6;
    public static final int attrs2130969876To2130969903Index8;
    public static final int attrs16842766To2130969868Index17;
    public static final int attrs2130969407To2130969409Index2;
    public static final int attrs16842804To2130969971Index3;
    public static final int attrs16843191To2130969313Index7;
    public static final int attrs2130969876To2130969903Index9;
    public static final int attrs16842766To2130969868Index18;
    public static final int attrs16842804To2130969971Index4;
    public static final int attrs16843191To2130969313Index8;
    /**
     * attrs2130969493 has one element. Its position constant is 0, and that position holds
     * 2130969493.
     */
    public static final int attrs2130969493Index0;
    public static final int attrs2130969876To2130969903Index10;
    public static final int attrs16842766To2130969868Index19;
    public static final int attrs16842804To2130969971Index5;
    public static final int attrs16843191To2130969313Index9;
    public static final int attrs2130969876To2130969903Index11;
    public static final int attrs16842766To2130969868Index20;
    /**
     * final fixes only the array reference. The elements can still be written, and every reader
     * shares this one array object, so writing into any table here changes what all readers see.
     * Every reader must treat the contents as read-only for the position constants to keep
     * matching. This table holds 29 ids, matching its Of29 suffix.
     */
    public static final int[] attrs2130968667To2130970017Of29;
    /**
     * A one-element table; 0 is its only valid index.
     */
    public static final int[] attrs16842931;
    public static final int[] attrs16843071;
    /**
     * A zero-length table: a loop over it runs zero times, and any index read throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] emptyAttrs;
    /**
     * Shares its first id, 2130968667, and its last id, 2130970017, with the 29-entry table, but
     * holds only six ids. One of them, 2130968893 at position 2, does not appear in the 29-entry
     * table.
     */
    public static final int[] attrs2130968667To2130970017Of6;
    public static final int[] attrs2130969126To2130969277;
    public static final int[] attrs16842994To2130969809;
    /**
     * Holds the same six ids as attrs16843036To16843533Again, but the static block creates each
     * with its own new expression. So the two are separate objects: == compares them as different,
     * while java.util.Arrays.equals finds them equal.
     */
    public static final int[] attrs16843036To16843533;
    public static final int[] attrs16842960To16843161;
    public static final int[] attrs16843161To16843851;
    public static final int[] attrs16842964To2130969849;
    public static final int[] attrs2130969840To2130969846;
    public static final int[] attrs2130969407To2130969409;
    /**
     * Also zero length, but created by a separate new int[0], so it is a different object from
     * emptyAttrs even though neither has any element.
     */
    public static final int[] emptyAttrsAgain;
    public static final int[] attrs16843033To2130970002;
    public static final int[] attrs16843074To2130969998;
    public static final int[] attrs16842804To16843667;
    public static final int[] attrs16842804To2130969965;
    public static final int[] attrs16842839To2130970135;
    public static final int[] attrs2130968668To2130970109;
    public static final int[] attrs16843065To2130970047;
    public static final int[] attrs2130968676To2130969689;
    public static final int[] attrs16843072To2130969290;
    public static final int[] attrs16843039To2130969761Of22;
    public static final int[] attrs2130968625;
    public static final int[] attrs2130969673To2130969784;
    public static final int[] attrs16843071To2130968983;
    public static final int[] attrs16843016To2130968831;
    /**
     * The table that the attrs16842804To2130969971 position constants index. It has 42 entries, so
     * 41 is the highest valid position.
     */
    public static final int[] attrs16842804To2130969971;
    public static final int[] attrs2130968834To2130969811;
    public static final int[] attrs2130969273To2130969276;
    public static final int[] attrs2130968881To2130968884;
    public static final int[] attrs2130968882To2130969747;
    public static final int[] attrs2130968897To2130970021;
    public static final int[] attrs2130969337To2130969338;
    public static final int[] attrs16843173To2130969319;
    public static final int[] attrs16843015To2130968748;
    public static final int[] attrs16842948To2130970117;
    public static final int[] attrs16842948To2130969411;
    public static final int[] attrs2130968969To2130969646;
    public static final int[] attrs16842948To2130970054;
    public static final int[] attrs2130969318To2130969848;
    public static final int[] attrs16842931To2130969397;
    public static final int[] attrs2130968657To2130969522;
    public static final int[] attrs2130968654To2130969978;
    public static final int[] attrs2130969102;
    public static final int[] attrs2130968896To2130969803;
    /**
     * Two entries, 2130968693 and 2130968694. Positions 0 and 1 are both covered by constants
     * declared above.
     */
    public static final int[] attrs2130968693To2130968694;
    public static final int[] attrs16842766To2130970099;
    public static final int[] attrs2130968693;
    public static final int[] attrs2130969307To2130969425;
    public static final int[] attrs2130969207To2130969213;
    public static final int[] attrs16844082To2130970060;
    public static final int[] attrs16843017To2130969218;
    /**
     * The suffixes Of3 and Of2 separate two tables that both start with 16842755 and end with
     * 16842961. Only the three-entry one holds 16842960, at position 1, which moves 16842961 from
     * position 1 in the Of2 table to position 2 here.
     */
    public static final int[] attrs16842755To16842961Of3;
    public static final int[] attrs16842755To16842961Of2;
    public static final int[] attrs16843165To16844051;
    public static final int[] attrs16843173To16844052;
    public static final int[] attrs2130968628To2130970119;
    public static final int[] attrs2130969451To2130969611;
    /**
     * Starts with 16843551 like attrs16843551To2130970125 and attrs16843551To2130970124, but holds
     * 19 entries instead of their 21, so positions beyond 18 exist only in those two.
     */
    public static final int[] attrs16843551To2130970054;
    public static final int[] attrs16843551To2130970125;
    public static final int[] attrs2130969013To2130970052;
    public static final int[] attrs16843551To2130970124;
    public static final int[] attrs2130969219To2130970116;
    public static final int[] attrs16842948To2130969528;
    public static final int[] attrs16842927To2130969788;
    public static final int[] attrs16842931To16843137;
    public static final int[] attrs2130969269To2130969274;
    public static final int[] attrs16843436To16843437;
    public static final int[] attrs2130968669To2130968672;
    public static final int[] attrs2130969465To2130969470;
    /**
     * Six entries, indexed by the attrs16843296To2130969808 constants 0 to 5.
     */
    public static final int[] attrs16843296To2130969808;
    public static final int[] attrs16842964To2130970020;
    public static final int[] attrs2130968833To2130969811;
    public static final int[] attrs16843277To2130970138;
    public static final int[] attrs16843191To2130969313;
    public static final int[] attrs16843237To2130969852;
    public static final int[] attrs16843015To2130970100;
    public static final int[] attrs2130969843To2130969844;
    public static final int[] attrs2130969044To2130969324;
    public static final int[] attrs2130968747To2130970100;
    public static final int[] attrs2130969753To2130969761;
    public static final int[] attrs2130969981To2130970045;
    public static final int[] attrs16843958To2130969424;
    public static final int[] attrs16842804To2130969424;
    public static final int[] attrs2130968883To2130969317;
    public static final int[] attrs2130969444To2130970004;
    public static final int[] attrs16842766To16843232;
    public static final int[] attrs16842754To2130970028;
    public static final int[] attrs16842926To2130969853;
    public static final int[] attrs2130969529To2130969534;
    public static final int[] attrs2130968630To2130970052;
    public static final int[] attrs2130969596To2130969599;
    public static final int[] attrs2130968635To2130969790;
    public static final int[] attrs2130969028To2130969331;
    public static final int[] attrs2130969905To2130969907;
    public static final int[] attrs16843093To2130969753;
    public static final int[] attrs2130968676To2130969519;
    public static final int[] attrs2130969229To2130969611;
    public static final int[] attrs16842931To2130970030;
    public static final int[] attrs2130968878To2130969904;
    public static final int[] attrs2130968658To2130970036;
    public static final int[] attrs16843126To2130969602;
    public static final int[] attrs2130969839;
    public static final int[] attrs16842972To2130970117;
    public static final int[] attrs2130969493;
    public static final int[] attrs2130969525To2130970107;
    public static final int[] attrs2130969604To2130969610;
    public static final int[] attrs16842948To2130969831;
    public static final int[] attrs2130969280;
    public static final int[] attrs2130968700;
    public static final int[] attrs16842970To2130970118;
    public static final int[] attrs2130968992To2130969002;
    public static final int[] attrs2130968977To2130969852;
    public static final int[] attrs16842766To2130970046;
    public static final int[] attrs2130969815To2130969817;
    /**
     * The 10-entry partner of the 22-entry table declared earlier with the same first and last
     * ids. The name's suffix gives its length.
     */
    public static final int[] attrs16843039To2130969761Of10;
    public static final int[] attrs16842930To2130969653;
    public static final int[] attrs16842960To2130968968;
    /**
     * Same contents as attrs16843036To16843533, held in a separate array object.
     */
    public static final int[] attrs16843036To16843533Again;
    public static final int[] attrs16843161;
    public static final int[] attrs2130969033;
    public static final int[] attrs16843044To2130970049;
    public static final int[] attrs2130970100;
    public static final int[] attrs16842754To16843087;
    /**
     * 26 entries, indexed by the attrs2130969876To2130969903 constants 0 to 25.
     */
    public static final int[] attrs2130969876To2130969903;
    public static final int[] attrs16842901To2130969965;
    public static final int[] attrs2130969960;
    /**
     * 67 entries, indexed by the attrs16842766To2130969868 constants 0 to 66.
     */
    public static final int[] attrs16842766To2130969868;
    public static final int[] attrs16842804To2130969115;
    public static final int[] attrs16842927To2130970015;
    public static final int[] attrs16842804To2130968676;
    public static final int[] attrs16843552To2130970050;
    public static final int[] attrs16842960To2130970053;
    public static final int[] attrs2130968968To2130969688;
    public static final int[] attrs16842752To2130969977;
    public static final int[] attrs16842964To2130968677;
    public static final int[] attrs16842948;
    public static final int[] attrs16842960To16842995;

    static {
        // The static initializer runs once, when the class is first initialized, and performs
        // these assignments in order from top to bottom. In each of them the number assigned
        // matches the Index suffix of the field's name, so the name states the position it holds.
        // Once the block finishes, no field in the class changes again.
        attrs16842804To2130969971Index6 = 6;
        attrs2130969876To2130969903Index12 = 12;
        attrs16842766To2130969868Index21 = 21;
        attrs16842804To2130969971Index7 = 7;
        attrs16843296To2130969808Index0 = 0;
        attrs2130969876To2130969903Index13 = 13;
        attrs16842766To2130969868Index22 = 22;
        attrs16842804To2130969971Index8 = 8;
        attrs16843296To2130969808Index1 = 1;
        attrs16843015To2130970100Index0 = 0;
        attrs2130969876To2130969903Index14 = 14;
        attrs16842766To2130969868Index23 = 23;
        attrs16842804To2130969971Index9 = 9;
        attrs16843296To2130969808Index2 = 2;
        attrs16843015To2130970100Index1 = 1;
        attrs2130969876To2130969903Index15 = 15;
        attrs16842766To2130969868Index24 = 24;
        attrs16842804To2130969971Index10 = 10;
        attrs16843296To2130969808Index3 = 3;
        attrs16843015To2130970100Index2 = 2;
        attrs2130968700Index0 = 0;
        attrs2130969876To2130969903Index16 = 16;
        attrs16842766To2130969868Index25 = 25;
        attrs2130968668To2130970109Index0 = 0;
        attrs16842804To2130969971Index11 = 11;
        attrs16843296To2130969808Index4 = 4;
        attrs16843015To2130970100Index3 = 3;
        attrs2130969876To2130969903Index17 = 17;
        attrs16842766To2130969868Index26 = 26;
        attrs2130968668To2130970109Index1 = 1;
        attrs16842804To2130969971Index12 = 12;
        attrs16843296To2130969808Index5 = 5;
        attrs16843015To2130970100Index4 = 4;
        attrs2130969876To2130969903Index18 = 18;
        attrs16842766To2130969868Index27 = 27;
        attrs2130968668To2130970109Index2 = 2;
        attrs16842804To2130969971Index13 = 13;
        attrs2130968693To2130968694Index0 = 0;
        attrs16843015To2130970100Index6 = 6;
        attrs2130968992To2130969002Index0 = 0;
        attrs2130969876To2130969903Index19 = 19;
        attrs16842766To2130969868Index28 = 28;
        attrs2130968668To2130970109Index3 = 3;
        attrs16842804To2130969971Index14 = 14;
        attrs2130968693To2130968694Index1 = 1;
        attrs16842964To2130970020Index0 = 0;
        attrs16843015To2130970100Index7 = 7;
        attrs2130968992To2130969002Index1 = 1;
        attrs2130969876To2130969903Index20 = 20;
        attrs16842766To2130969868Index29 = 29;
        attrs2130968668To2130970109Index4 = 4;
        attrs16842804To2130969971Index15 = 15;
        attrs16842964To2130970020Index1 = 1;
        attrs16843015To2130970100Index8 = 8;
        attrs2130968992To2130969002Index2 = 2;
        attrs2130969876To2130969903Index21 = 21;
        attrs16842766To2130969868Index30 = 30;
        attrs2130968668To2130970109Index5 = 5;
        attrs16842804To2130969971Index16 = 16;
        attrs16842766To2130970099Index0 = 0;
        attrs16842964To2130970020Index2 = 2;
        attrs16843015To2130970100Index9 = 9;
        attrs2130968992To2130969002Index3 = 3;
        attrs2130969876To2130969903Index22 = 22;
        attrs16842766To2130969868Index31 = 31;
        attrs2130968668To2130970109Index6 = 6;
        attrs16842804To2130969971Index17 = 17;
        attrs16842766To2130970099Index1 = 1;
        attrs16842964To2130970020Index3 = 3;
        attrs16843015To2130970100Index10 = 10;
        attrs2130968992To2130969002Index4 = 4;
        attrs2130969876To2130969903Index23 = 23;
        attrs16842766To2130969868Index32 = 32;
        attrs2130968668To2130970109Index7 = 7;
        attrs16842804To2130969971Index18 = 18;
        attrs16842766To2130970099Index2 = 2;
        attrs16842964To2130970020Index4 = 4;
        attrs2130968992To2130969002Index5 = 5;
        attrs2130969876To2130969903Index24 = 24;
        attrs16842766To2130969868Index33 = 33;
        attrs2130968668To2130970109Index8 = 8;
        attrs16842804To2130969971Index19 = 19;
        attrs16842766To2130970099Index3 = 3;
        attrs16842964To2130970020Index5 = 5;
        attrs2130968992To2130969002Index6 = 6;
        attrs2130969876To2130969903Index25 = 25;
        attrs16842766To2130969868Index34 = 34;
        attrs2130968668To2130970109Index9 = 9;
        attrs16842804To2130969971Index20 = 20;
        attrs16842766To2130970099Index4 = 4;
        attrs16842964To2130970020Index6 = 6;
        attrs2130968992To2130969002Index7 = 7;
        attrs16842766To2130969868Index35 = 35;
        attrs2130968668To2130970109Index10 = 10;
        attrs16842804To2130969971Index21 = 21;
        attrs16842766To2130970099Index5 = 5;
        attrs16842964To2130970020Index7 = 7;
        attrs2130968747To2130970100Index0 = 0;
        attrs2130968992To2130969002Index8 = 8;
        attrs16842901To2130969965Index0 = 0;
        attrs16842766To2130969868Index36 = 36;
        attrs2130968668To2130970109Index11 = 11;
        attrs16842804To2130969971Index22 = 22;
        attrs16842766To2130970099Index6 = 6;
        attrs16842964To2130970020Index8 = 8;
        attrs2130968747To2130970100Index1 = 1;
        attrs2130968992To2130969002Index9 = 9;
        attrs16842901To2130969965Index1 = 1;
        attrs16842766To2130969868Index37 = 37;
        attrs16842804To2130969971Index23 = 23;
        attrs16842766To2130970099Index7 = 7;
        attrs16842964To2130970020Index9 = 9;
        attrs16842901To2130969965Index2 = 2;
        attrs16842766To2130969868Index38 = 38;
        attrs16842804To2130969971Index24 = 24;
        attrs16842766To2130970099Index8 = 8;
        attrs16842964To2130970020Index10 = 10;
        attrs2130969753To2130969761Index0 = 0;
        attrs16842901To2130969965Index3 = 3;
        attrs16842766To2130969868Index39 = 39;
        attrs16842804To2130969971Index25 = 25;
        attrs16842766To2130970099Index9 = 9;
        attrs16842964To2130970020Index11 = 11;
        attrs2130969753To2130969761Index1 = 1;
        attrs16842901To2130969965Index4 = 4;
        attrs16842766To2130969868Index40 = 40;
        attrs16842804To2130969971Index26 = 26;
        attrs16842766To2130970099Index10 = 10;
        attrs16842964To2130970020Index12 = 12;
        attrs16842901To2130969965Index5 = 5;
        attrs16842766To2130969868Index41 = 41;
        attrs16843039To2130969761Of22Index0 = 0;
        attrs16842804To2130969971Index27 = 27;
        attrs16842766To2130970099Index11 = 11;
        attrs16842964To2130970020Index13 = 13;
        attrs16843039To2130969761Of10Index0 = 0;
        attrs16842901To2130969965Index6 = 6;
        attrs16842766To2130969868Index42 = 42;
        attrs16843039To2130969761Of22Index1 = 1;
        attrs16842804To2130969971Index28 = 28;
        attrs16842766To2130970099Index12 = 12;
        attrs16842964To2130970020Index14 = 14;
        attrs16843958To2130969424Index0 = 0;
        attrs16843039To2130969761Of10Index1 = 1;
        attrs16842901To2130969965Index7 = 7;
        attrs16842766To2130969868Index43 = 43;
        attrs16843039To2130969761Of22Index2 = 2;
        attrs16842804To2130969971Index29 = 29;
        attrs16842766To2130970099Index15 = 15;
        attrs16842964To2130970020Index15 = 15;
        attrs16843958To2130969424Index1 = 1;
        attrs16843039To2130969761Of10Index2 = 2;
        attrs16842901To2130969965Index8 = 8;
        attrs16842766To2130969868Index44 = 44;
        attrs16843039To2130969761Of22Index3 = 3;
        attrs16842804To2130969971Index30 = 30;
        attrs16842766To2130970099Index16 = 16;
        attrs16842964To2130970020Index16 = 16;
        attrs16843958To2130969424Index2 = 2;
        attrs16843039To2130969761Of10Index3 = 3;
        attrs16842901To2130969965Index9 = 9;
        attrs16842766To2130969868Index45 = 45;
        attrs16843039To2130969761Of22Index4 = 4;
        attrs16842804To2130969971Index31 = 31;
        attrs16842964To2130970020Index19 = 19;
        attrs16843039To2130969761Of10Index4 = 4;
        attrs16842901To2130969965Index10 = 10;
        attrs16842766To2130969868Index46 = 46;
        attrs16843039To2130969761Of22Index5 = 5;
        attrs16842804To2130969971Index32 = 32;
        attrs2130968693Index0 = 0;
        attrs16842964To2130970020Index20 = 20;
        attrs16842804To2130969424Index0 = 0;
        attrs16843039To2130969761Of10Index5 = 5;
        attrs16842901To2130969965Index12 = 12;
        attrs16842766To2130969868Index47 = 47;
        attrs16843039To2130969761Of22Index6 = 6;
        attrs16842804To2130969971Index33 = 33;
        attrs16842964To2130970020Index21 = 21;
        attrs16842804To2130969424Index1 = 1;
        attrs16843039To2130969761Of10Index6 = 6;
        attrs16842901To2130969965Index14 = 14;
        attrs16842766To2130969868Index48 = 48;
        attrs16843039To2130969761Of22Index7 = 7;
        attrs16842804To2130969971Index34 = 34;
        attrs16842804To2130969424Index2 = 2;
        attrs16843039To2130969761Of10Index7 = 7;
        attrs16842766To2130969868Index49 = 49;
        attrs16843039To2130969761Of22Index8 = 8;
        attrs16842804To2130969971Index35 = 35;
        attrs2130968833To2130969811Index0 = 0;
        attrs16843039To2130969761Of10Index8 = 8;
        attrs2130969960Index0 = 0;
        attrs16842766To2130969868Index50 = 50;
        attrs16843039To2130969761Of22Index9 = 9;
        attrs16842804To2130969971Index36 = 36;
        attrs2130968833To2130969811Index1 = 1;
        attrs16843039To2130969761Of10Index9 = 9;
        attrs16842766To2130969868Index51 = 51;
        attrs16843039To2130969761Of22Index10 = 10;
        attrs16842804To2130969971Index37 = 37;
        attrs16843017To2130969218Index0 = 0;
        attrs2130968833To2130969811Index2 = 2;
        attrs16842766To2130969868Index0 = 0;
        attrs16842766To2130969868Index52 = 52;
        attrs16843039To2130969761Of22Index11 = 11;
        attrs16842804To2130969971Index39 = 39;
        attrs16843017To2130969218Index1 = 1;
        attrs16842766To2130969868Index1 = 1;
        attrs16842766To2130969868Index53 = 53;
        attrs16843039To2130969761Of22Index12 = 12;
        attrs16842804To2130969971Index40 = 40;
        attrs16843017To2130969218Index2 = 2;
        attrs16843277To2130970138Index1 = 1;
        attrs16842766To2130969868Index2 = 2;
        attrs16842766To2130969868Index54 = 54;
        attrs16843039To2130969761Of22Index13 = 13;
        attrs16842804To2130969971Index41 = 41;
        attrs16843277To2130970138Index2 = 2;
        attrs16842766To2130969868Index3 = 3;
        attrs16842766To2130969868Index55 = 55;
        attrs16843039To2130969761Of22Index14 = 14;
        attrs16843277To2130970138Index3 = 3;
        attrs16842766To2130969868Index4 = 4;
        attrs16842766To2130969868Index56 = 56;
        attrs16843039To2130969761Of22Index15 = 15;
        attrs16843277To2130970138Index4 = 4;
        attrs16842766To2130969868Index5 = 5;
        attrs16842766To2130969868Index59 = 59;
        attrs16842964To2130969849Index0 = 0;
        attrs16843039To2130969761Of22Index16 = 16;
        attrs16843277To2130970138Index6 = 6;
        attrs16842766To2130969868Index6 = 6;
        attrs16842766To2130969868Index60 = 60;
        attrs16842964To2130969849Index1 = 1;
        attrs16843039To2130969761Of22Index17 = 17;
        attrs2130968881To2130968884Index0 = 0;
        attrs16843277To2130970138Index7 = 7;
        attrs16842766To2130969868Index7 = 7;
        attrs16842766To2130969868Index61 = 61;
        attrs16842964To2130969849Index2 = 2;
        attrs16843039To2130969761Of22Index18 = 18;
        attrs2130968881To2130968884Index1 = 1;
        attrs16843277To2130970138Index8 = 8;
        attrs16842766To2130969868Index8 = 8;
        attrs16842766To2130969868Index62 = 62;
        attrs16842964To2130969849Index3 = 3;
        attrs16843039To2130969761Of22Index19 = 19;
        attrs16843277To2130970138Index9 = 9;
        attrs2130969876To2130969903Index0 = 0;
        attrs16842766To2130969868Index9 = 9;
        attrs16842766To2130969868Index63 = 63;
        attrs16842964To2130969849Index4 = 4;
        attrs16843039To2130969761Of22Index20 = 20;
        attrs2130968882To2130969747Index0 = 0;
        attrs2130969876To2130969903Index1 = 1;
        attrs16842766To2130969868Index10 = 10;
        attrs16842766To2130969868Index64 = 64;
        attrs16842964To2130969849Index5 = 5;
        attrs2130968882To2130969747Index1 = 1;
        attrs16843191To2130969313Index0 = 0;
        attrs2130969876To2130969903Index2 = 2;
        attrs16842766To2130969868Index11 = 11;
        attrs16842766To2130969868Index65 = 65;
        attrs16842964To2130969849Index6 = 6;
        attrs2130968882To2130969747Index2 = 2;
        attrs16843191To2130969313Index1 = 1;
        attrs2130969876To2130969903Index3 = 3;
        attrs16842766To2130969868Index12 = 12;
        attrs16842766To2130969868Index66 = 66;
        attrs16842964To2130969849Index7 = 7;
        attrs16843191To2130969313Index2 = 2;
        attrs2130969876To2130969903Index4 = 4;
        attrs16842766To2130969868Index13 = 13;
        attrs16843191To2130969313Index3 = 3;
        attrs2130969876To2130969903Index5 = 5;
        attrs16842766To2130969868Index14 = 14;
        attrs16842804To2130969115Index0 = 0;
        attrs16843191To2130969313Index4 = 4;
        attrs2130969876To2130969903Index6 = 6;
        attrs16842766To2130969868Index15 = 15;
        attrs16842804To2130969115Index1 = 1;
        attrs2130969407To2130969409Index0 = 0;
        attrs16842804To2130969971Index0 = 0;
        attrs16843191To2130969313Index5 = 5;
        attrs2130969876To2130969903Index7 = 7;
        attrs16842766To2130969868Index16 = 16;
        attrs16842804To2130969115Index2 = 2;
        attrs2130969407To2130969409Index1 = 1;
        attrs16842804To2130969971Index1 = 1;
        attrs16843191To2130969313Index6 = 6;
        attrs2130969876To2130969903Index8 = 8;
        attrs16842766To2130969868Index17 = 17;
        attrs2130969407To2130969409Index2 = 2;
        attrs16842804To2130969971Index3 = 3;
        attrs16843191To2130969313Index7 = 7;
        attrs2130969876To2130969903Index9 = 9;
        attrs16842766To2130969868Index18 = 18;
        attrs16842804To2130969971Index4 = 4;
        attrs16843191To2130969313Index8 = 8;
        attrs2130969493Index0 = 0;
        attrs2130969876To2130969903Index10 = 10;
        attrs16842766To2130969868Index19 = 19;
        attrs16842804To2130969971Index5 = 5;
        attrs16843191To2130969313Index9 = 9;
        attrs2130969876To2130969903Index11 = 11;
        attrs16842766To2130969868Index20 = 20;
        // An array creation with explicit elements gets its length from the number of listed
        // values, here 29. Splitting the list across lines has no effect on order or length. Every
        // id in these tables fits in an int without a long suffix: the largest, 2130970138, is
        // 16513509 below 2147483647.
        attrs2130968667To2130970017Of29 = new int[]{2130968667, 2130968674, 2130968675, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975,
                2130968976, 2130969020, 2130969042, 2130969043, 2130969102, 2130969230, 2130969237, 2130969246,
                2130969247, 2130969251, 2130969270, 2130969296, 2130969443, 2130969586, 2130969653, 2130969664,
                2130969665, 2130969860, 2130969864, 2130970003, 2130970017};
        // new int[]{...} with one value yields a length-1 array, so only index 0 can be read.
        attrs16842931 = new int[]{16842931};
        attrs16843071 = new int[]{16843071};
        // Each new int[0] evaluation produces a fresh zero-length array, which is why this one and
        // emptyAttrsAgain are not the same object.
        emptyAttrs = new int[0];
        // Six ids in ascending order: 2130968667, 2130968674, 2130968893, 2130969230, 2130969864
        // and 2130970017.
        attrs2130968667To2130970017Of6 = new int[]{2130968667, 2130968674, 2130968893, 2130969230, 2130969864, 2130970017};
        attrs2130969126To2130969277 = new int[]{2130969126, 2130969277};
        attrs16842994To2130969809 = new int[]{16842994, 2130968740, 2130968743, 2130969431, 2130969432, 2130969582, 2130969792, 2130969809};
        attrs16843036To16843533 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        attrs16842960To16843161 = new int[]{16842960, 16843161};
        attrs16843161To16843851 = new int[]{16843161, 16843849, 16843850, 16843851};
        attrs16842964To2130969849 = new int[]{16842964, 16843919, 16844096, 2130969102, 2130969127, 2130969421, 2130969422, 2130969849};
        attrs2130969840To2130969846 = new int[]{2130969840, 2130969841, 2130969845, 2130969846};
        attrs2130969407To2130969409 = new int[]{2130969407, 2130969408, 2130969409};
        emptyAttrsAgain = new int[0];
        attrs16843033To2130970002 = new int[]{16843033, 2130969830, 2130970001, 2130970002};
        attrs16843074To2130969998 = new int[]{16843074, 2130969996, 2130969997, 2130969998};
        attrs16842804To16843667 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // 22 ids. Positions 16, 17, 20 and 21 hold 2130969206, 2130969215, 2130969909 and
        // 2130969965, the same four ids that fill positions 12 to 15 of attrs16842901To2130969965.
        // Positions 18 and 19, which hold 2130969323 and 2130969424, separate them here.
        attrs16842804To2130969965 = new int[]{16842804, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130969083, 2130969084,
                2130969085, 2130969086, 2130969088, 2130969089, 2130969090, 2130969091, 2130969106, 2130969170,
                2130969206, 2130969215, 2130969323, 2130969424, 2130969909, 2130969965};
        // The first two entries are the smaller ids, 16842839 and 16842926, and the rest are
        // larger. Runs of consecutive ids break at points such as 2130968590 followed by
        // 2130968592, so no position in this table can be worked out from the id alone.
        attrs16842839To2130970135 = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
                2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
                2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
                2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
                2130968609, 2130968610, 2130968614, 2130968620, 2130968621, 2130968622, 2130968623, 2130968659,
                2130968711, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968745, 2130968746,
                2130968832, 2130968843, 2130968906, 2130968907, 2130968908, 2130968910, 2130968911, 2130968912,
                2130968913, 2130968931, 2130968933, 2130968944, 2130968989, 2130969039, 2130969040, 2130969041,
                2130969045, 2130969050, 2130969095, 2130969096, 2130969099, 2130969100, 2130969101, 2130969246,
                2130969264, 2130969427, 2130969428, 2130969429, 2130969430, 2130969433, 2130969434, 2130969435,
                2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969612, 2130969613,
                2130969614, 2130969652, 2130969654, 2130969674, 2130969677, 2130969678, 2130969679, 2130969734,
                2130969741, 2130969742, 2130969743, 2130969822, 2130969823, 2130969874, 2130969932, 2130969934,
                2130969935, 2130969936, 2130969938, 2130969939, 2130969940, 2130969941, 2130969953, 2130969954,
                2130970022, 2130970023, 2130970025, 2130970026, 2130970112, 2130970126, 2130970127, 2130970128,
                2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135};
        // Twelve ids. Positions 0 to 11 match the attrs2130968668To2130970109 constants declared
        // above.
        attrs2130968668To2130970109 = new int[]{2130968668, 2130968678, 2130968679, 2130968681, 2130968682, 2130968683, 2130969248, 2130969249,
                2130969511, 2130969593, 2130970108, 2130970109};
        attrs16843065To2130970047 = new int[]{16843065, 2130969235, 2130969272, 2130969524, 2130969785, 2130969787, 2130970039, 2130970042,
                2130970047};
        attrs2130968676To2130969689 = new int[]{2130968676, 2130969102, 2130969144, 2130969145, 2130969146, 2130969147, 2130969149, 2130969150,
                2130969151, 2130969238, 2130969520, 2130969585, 2130969605, 2130969607, 2130969608, 2130969689};
        attrs16843072To2130969290 = new int[]{16843072, 2130969290};
        // The 22-entry table. It holds 2130968676 at position 3, while the 10-entry table with the
        // same first and last ids holds it at position 4, a one-step offset that comes from the
        // extra 16843040 and 16843840 at positions 1 and 2 here.
        attrs16843039To2130969761Of22 = new int[]{16843039, 16843040, 16843840, 2130968676, 2130968695, 2130968696, 2130968697, 2130968698,
                2130968699, 2130968701, 2130968702, 2130968703, 2130969223, 2130969451, 2130969452, 2130969453,
                2130969605, 2130969607, 2130969608, 2130969611, 2130969753, 2130969761};
        attrs2130968625 = new int[]{2130968625};
        attrs2130969673To2130969784 = new int[]{2130969673, 2130969784};
        attrs16843071To2130968983 = new int[]{16843071, 16843072, 2130968756, 2130968757, 2130968758, 2130968760, 2130968761, 2130968762,
                2130968977, 2130968978, 2130968980, 2130968981, 2130968983};
        attrs16843016To2130968831 = new int[]{16843016, 2130968829, 2130968830, 2130968831};
        // 42 ids in ascending order, with the seven smaller ids at positions 0 to 6. Position 6
        // holds 16843237, and position 7 holds the first larger id, 2130968835.
        attrs16842804To2130969971 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968835, 2130968836,
                2130968840, 2130968841, 2130968844, 2130968845, 2130968846, 2130968848, 2130968849, 2130968850,
                2130968851, 2130968852, 2130968853, 2130968854, 2130968859, 2130968860, 2130968861, 2130968863,
                2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130969116,
                2130969236, 2130969252, 2130969256, 2130969696, 2130969753, 2130969761, 2130969789, 2130969955,
                2130969971};
        attrs2130968834To2130969811 = new int[]{2130968834, 2130968855, 2130968856, 2130968857, 2130969744, 2130969810, 2130969811};
        attrs2130969273To2130969276 = new int[]{2130969273, 2130969275, 2130969276};
        attrs2130968881To2130968884 = new int[]{2130968881, 2130968884};
        attrs2130968882To2130969747 = new int[]{2130968882, 2130969493, 2130969747};
        attrs2130968897To2130970021 = new int[]{2130968897, 2130968898, 2130968899, 2130968985, 2130969129, 2130969130, 2130969131, 2130969132,
                2130969133, 2130969134, 2130969135, 2130969136, 2130969143, 2130969217, 2130969514, 2130969712,
                2130969714, 2130969850, 2130970003, 2130970005, 2130970006, 2130970013, 2130970016, 2130970021};
        attrs2130969337To2130969338 = new int[]{2130969337, 2130969338};
        attrs16843173To2130969319 = new int[]{16843173, 16843551, 16844359, 2130968626, 2130969319};
        attrs16843015To2130968748 = new int[]{16843015, 2130968737, 2130968747, 2130968748};
        // Several tables begin with 16842948: this one, attrs16842948To2130969411,
        // attrs16842948To2130970054, attrs16842948To2130969528, attrs16842948To2130969831, and the
        // one-element attrs16842948. The first id alone does not identify a table; the last id in
        // each name separates them.
        attrs16842948To2130970117 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631,
                2130968690, 2130968691, 2130968692, 2130968828, 2130968966, 2130968967, 2130969082, 2130969186,
                2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
                2130969195, 2130969196, 2130969197, 2130969198, 2130969200, 2130969201, 2130969202, 2130969203,
                2130969204, 2130969226, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
                2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
                2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
                2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368,
                2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
                2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384,
                2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393,
                2130969394, 2130969398, 2130969411, 2130969576, 2130969577, 2130969622, 2130969640, 2130969650,
                2130969668, 2130969669, 2130969670, 2130970050, 2130970052, 2130970054, 2130970117};
        // Starts like the table above with 16842948, but position 1 here holds 16842965 instead of
        // 16842960, so these two tables already differ at their second position.
        attrs16842948To2130969411 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968690, 2130968691, 2130968692,
                2130968828, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968963, 2130968966,
                2130968967, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
                2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969200, 2130969201,
                2130969202, 2130969203, 2130969204, 2130969226, 2130969330, 2130969339, 2130969340, 2130969341,
                2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349,
                2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
                2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
                2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373,
                2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
                2130969382, 2130969383, 2130969384, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390,
                2130969391, 2130969392, 2130969393, 2130969394, 2130969398, 2130969406, 2130969411};
        attrs2130968969To2130969646 = new int[]{2130968969, 2130969646};
        // Holds 2130970052 and 2130970054 as its last two entries, while attrs16842948To2130970117
        // continues past them to 2130970117. A table whose name ends in a given id stops at that
        // id.
        attrs16842948To2130970054 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968630, 2130968631, 2130968690, 2130968691, 2130968692, 2130968828, 2130968962, 2130968966,
                2130968967, 2130969038, 2130969082, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190,
                2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
                2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969226, 2130969339, 2130969340,
                2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348,
                2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356,
                2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
                2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373,
                2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969381, 2130969382,
                2130969383, 2130969384, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391,
                2130969392, 2130969393, 2130969394, 2130969398, 2130969411, 2130969576, 2130969577, 2130969622,
                2130969640, 2130969650, 2130969670, 2130970052, 2130970054};
        attrs2130969318To2130969848 = new int[]{2130969318, 2130969848};
        attrs16842931To2130969397 = new int[]{16842931, 2130969333, 2130969334, 2130969336, 2130969385, 2130969396, 2130969397};
        attrs2130968657To2130969522 = new int[]{2130968657, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969021,
                2130969022, 2130969023, 2130969522};
        attrs2130968654To2130969978 = new int[]{2130968654, 2130968655, 2130968685, 2130968905, 2130969087, 2130969222, 2130969820, 2130969978};
        attrs2130969102 = new int[]{2130969102};
        attrs2130968896To2130969803 = new int[]{2130968896, 2130969102, 2130969137, 2130969236, 2130969789, 2130969803};
        // Two entries. The one-element table two declarations below holds only its first id.
        attrs2130968693To2130968694 = new int[]{2130968693, 2130968694};
        attrs16842766To2130970099 = new int[]{16842766, 2130968676, 2130968677, 2130968710, 2130969102, 2130969116, 2130969152, 2130969157,
                2130969236, 2130969250, 2130969513, 2130969662, 2130969696, 2130969753, 2130969761, 2130969789,
                2130970099};
        attrs2130968693 = new int[]{2130968693};
        attrs2130969307To2130969425 = new int[]{2130969307, 2130969425};
        attrs2130969207To2130969213 = new int[]{2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213};
        attrs16844082To2130970060 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969205, 2130969214, 2130969215, 2130969216,
                2130970060};
        attrs16843017To2130969218 = new int[]{16843017, 16843264, 2130969218};
        // Three ids, 16842755, 16842960 and 16842961. The next table holds the same ids except the
        // middle one.
        attrs16842755To16842961Of3 = new int[]{16842755, 16842960, 16842961};
        attrs16842755To16842961Of2 = new int[]{16842755, 16842961};
        attrs16843165To16844051 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        attrs16843173To16844052 = new int[]{16843173, 16844052};
        attrs2130968628To2130970119 = new int[]{2130968628, 2130968707, 2130968730, 2130968988, 2130969011, 2130969265, 2130969266, 2130969267,
                2130969268, 2130969603, 2130969700, 2130969702, 2130969703, 2130970119};
        attrs2130969451To2130969611 = new int[]{2130969451, 2130969452, 2130969453, 2130969605, 2130969607, 2130969608, 2130969611};
        // 19 ids; positions 0 to 9 are the smaller ids 16843551 to 16843560, then 16843770 and
        // 16843840.
        attrs16843551To2130970054 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130969013, 2130969219, 2130969576, 2130969578, 2130970050, 2130970052,
                2130970054};
        // 21 ids. Position 16 holds 2130970121 here, but the similar attrs16843551To2130970124
        // holds 2130970120 at position 16, so the two tables agree on positions 0 to 15 and differ
        // from 16 on.
        attrs16843551To2130970125 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130969013, 2130969219, 2130969576, 2130969578, 2130970052, 2130970054, 2130970121,
                2130970122, 2130970123, 2130970124, 2130970125};
        attrs2130969013To2130970052 = new int[]{2130969013, 2130969082, 2130969219, 2130969316, 2130969578, 2130969622, 2130969635, 2130969636,
                2130969637, 2130969638, 2130969812, 2130970052};
        // 21 ids, ending with 2130970120 to 2130970124 at positions 16 to 20. The table four
        // declarations up instead ends with 2130970121 to 2130970125.
        attrs16843551To2130970124 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130969013, 2130969219, 2130969576, 2130969578, 2130970052, 2130970054, 2130970120,
                2130970121, 2130970122, 2130970123, 2130970124};
        attrs2130969219To2130970116 = new int[]{2130969219, 2130969578, 2130969579, 2130969580, 2130969595, 2130969597, 2130969598, 2130970056,
                2130970057, 2130970058, 2130970114, 2130970115, 2130970116};
        attrs16842948To2130969528 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968690, 2130968691, 2130968692, 2130968828, 2130968966, 2130968967, 2130969226, 2130969339,
                2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347,
                2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
                2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363,
                2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371,
                2130969372, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380,
                2130969381, 2130969382, 2130969383, 2130969384, 2130969386, 2130969387, 2130969388, 2130969389,
                2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969398, 2130969411, 2130969512,
                2130969516, 2130969523, 2130969528};
        attrs16842927To2130969788 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969043, 2130969048, 2130969518, 2130969788};
        attrs16842931To16843137 = new int[]{16842931, 16842996, 16842997, 16843137};
        attrs2130969269To2130969274 = new int[]{2130969269, 2130969274};
        attrs16843436To16843437 = new int[]{16843436, 16843437};
        attrs2130968669To2130968672 = new int[]{2130968669, 2130968670, 2130968671, 2130968672};
        attrs2130969465To2130969470 = new int[]{2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470};
        attrs16843296To2130969808 = new int[]{16843296, 16843916, 2130969805, 2130969806, 2130969807, 2130969808};
        // 22 ids. The values 0 to 16 and 19 to 21 held by the attrs16842964To2130970020 constants
        // read from here, and position 21 holds 2130970020.
        attrs16842964To2130970020 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968676, 2130968677, 2130968997,
                2130969102, 2130969251, 2130969253, 2130969254, 2130969255, 2130969257, 2130969258, 2130969696,
                2130969753, 2130969761, 2130969851, 2130969852, 2130970020};
        // Three ids: 2130968833, 2130969744 and 2130969811, read by the matching constants 0, 1
        // and 2.
        attrs2130968833To2130969811 = new int[]{2130968833, 2130969744, 2130969811};
        attrs16843277To2130970138 = new int[]{16843277, 2130969024, 2130969025, 2130969026, 2130969027, 2130969591, 2130969676, 2130970136,
                2130970137, 2130970138};
        // Ten ids. Position 4 holds 2130969288, and position 9 holds the last one, 2130969313.
        attrs16843191To2130969313 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969288, 2130969300, 2130969301, 2130969308,
                2130969309, 2130969313};
        attrs16843237To2130969852 = new int[]{16843237, 2130968759, 2130968835, 2130968837, 2130968838, 2130968839, 2130968840, 2130969696,
                2130969753, 2130969761, 2130969842, 2130969851, 2130969852};
        // Eleven ids. Position 5 holds 2130968747, which is also position 0 of
        // attrs2130968747To2130970100.
        attrs16843015To2130970100 = new int[]{16843015, 2130968737, 2130968739, 2130968741, 2130968742, 2130968747, 2130968824, 2130968842,
                2130969117, 2130969123, 2130970100};
        attrs2130969843To2130969844 = new int[]{2130969843, 2130969844};
        attrs2130969044To2130969324 = new int[]{2130969044, 2130969046, 2130969047, 2130969049, 2130969324};
        attrs2130968747To2130970100 = new int[]{2130968747, 2130970100};
        attrs2130969753To2130969761 = new int[]{2130969753, 2130969761};
        attrs2130969981To2130970045 = new int[]{2130969981, 2130969982, 2130969983, 2130970043, 2130970044, 2130970045};
        // Three ids; only position 0 differs from the next table.
        attrs16843958To2130969424 = new int[]{16843958, 16844159, 2130969424};
        // Three ids; 16844159 at position 1 and 2130969424 at position 2, as in the table above.
        attrs16842804To2130969424 = new int[]{16842804, 16844159, 2130969424};
        attrs2130968883To2130969317 = new int[]{2130968883, 2130969317};
        attrs2130969444To2130970004 = new int[]{2130969444, 2130969446, 2130969585, 2130969861, 2130970004};
        attrs16842766To16843232 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        attrs16842754To2130970028 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968627, 2130968970,
                2130969257, 2130969258, 2130969594, 2130969786, 2130970028};
        attrs16842926To2130969853 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969661, 2130969853};
        attrs2130969529To2130969534 = new int[]{2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534};
        attrs2130968630To2130970052 = new int[]{2130968630, 2130968631, 2130969082, 2130969575, 2130969577, 2130969622, 2130969668, 2130969669,
                2130969670, 2130970052};
        attrs2130969596To2130969599 = new int[]{2130969596, 2130969599};
        attrs2130968635To2130969790 = new int[]{2130968635, 2130969012, 2130969330, 2130969536, 2130969576, 2130969790};
        attrs2130969028To2130969331 = new int[]{2130969028, 2130969331};
        attrs2130969905To2130969907 = new int[]{2130969905, 2130969906, 2130969907};
        attrs16843093To2130969753 = new int[]{16843093, 16843097, 16843173, 2130969450, 2130969753};
        attrs2130968676To2130969519 = new int[]{2130968676, 2130969102, 2130969286, 2130969287, 2130969292, 2130969293, 2130969297, 2130969298,
                2130969299, 2130969311, 2130969312, 2130969313, 2130969322, 2130969519};
        attrs2130969229To2130969611 = new int[]{2130969229, 2130969295, 2130969521, 2130969605, 2130969611};
        attrs16842931To2130970030 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968714, 2130969046, 2130969047, 2130969093,
                2130969102, 2130969229, 2130969287, 2130969289, 2130969291, 2130969292, 2130969293, 2130969294,
                2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
                2130969310, 2130969313, 2130969314, 2130969519, 2130969753, 2130969761, 2130969854, 2130969855,
                2130969856, 2130969857, 2130970030};
        attrs2130968878To2130969904 = new int[]{2130968878, 2130969904};
        attrs2130968658To2130970036 = new int[]{2130968658, 2130969078, 2130969079, 2130969080, 2130969423, 2130969508, 2130969515, 2130969581,
                2130969589, 2130969601, 2130969699, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829,
                2130970031, 2130970032, 2130970036};
        attrs16843126To2130969602 = new int[]{16843126, 16843465, 2130969602};
        attrs2130969839 = new int[]{2130969839};
        attrs16842972To2130970117 = new int[]{16842972, 16843551, 2130969373, 2130969576, 2130970117};
        attrs2130969493 = new int[]{2130969493};
        attrs2130969525To2130970107 = new int[]{2130969525, 2130970107};
        attrs2130969604To2130969610 = new int[]{2130969604, 2130969610};
        attrs16842948To2130969831 = new int[]{16842948, 16842987, 16842993, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
                2130969332, 2130969692, 2130969819, 2130969831};
        attrs2130969280 = new int[]{2130969280};
        attrs2130968700 = new int[]{2130968700};
        attrs16842970To2130970118 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968886, 2130968961, 2130969032, 2130969225,
                2130969259, 2130969329, 2130969671, 2130969672, 2130969731, 2130969732, 2130969858, 2130969869,
                2130970118};
        // Ten ids, with 2130968997 skipped between positions 4 and 5.
        attrs2130968992To2130969002 = new int[]{2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968998, 2130968999, 2130969000,
                2130969001, 2130969002};
        attrs2130968977To2130969852 = new int[]{2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130969753,
                2130969761, 2130969851, 2130969852};
        attrs16842766To2130970046 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969227, 2130969228, 2130969320, 2130969321,
                2130969979, 2130969980, 2130969984, 2130969985, 2130969986, 2130969993, 2130969994, 2130969995,
                2130969999, 2130970039, 2130970040, 2130970041, 2130970046};
        attrs2130969815To2130969817 = new int[]{2130969815, 2130969816, 2130969817};
        // The 10-entry table. Position 6 holds 2130969102 and positions 8 and 9 hold 2130969753
        // and 2130969761.
        attrs16843039To2130969761Of10 = new int[]{16843039, 2130968612, 2130968632, 2130968673, 2130968676, 2130968677, 2130969102, 2130969509,
                2130969753, 2130969761};
        attrs16842930To2130969653 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969653};
        attrs16842960To2130968968 = new int[]{16842960, 2130968968};
        // The same literal values as the table created for attrs16843036To16843533, but evaluated
        // again as its own array.
        attrs16843036To16843533Again = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        attrs16843161 = new int[]{16843161};
        attrs2130969033 = new int[]{2130969033};
        attrs16843044To2130970049 = new int[]{16843044, 16843045, 16843074, 2130969791, 2130969824, 2130969872, 2130969873, 2130969875,
                2130969987, 2130969988, 2130969989, 2130970038, 2130970048, 2130970049};
        attrs2130970100 = new int[]{2130970100};
        attrs16842754To16843087 = new int[]{16842754, 16842994, 16843087};
        // 26 ids. After 2130969897 at position 21, the ids skip to 2130969899, 2130969901,
        // 2130969902 and 2130969903 at positions 22 to 25.
        attrs2130969876To2130969903 = new int[]{2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883,
                2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891,
                2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969899, 2130969901,
                2130969902, 2130969903};
        // 16 ids. Positions 0 to 3 hold 16842901 to 16842904 without 16842905, so position 4 holds
        // 16842906.
        attrs16842901To2130969965 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969206, 2130969215, 2130969909, 2130969965};
        attrs2130969960 = new int[]{2130969960};
        // 67 ids in ascending order. The last, 2130969868, sits at position 66, which is the
        // largest position constant declared for this table.
        attrs16842766To2130969868 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968719, 2130968720,
                2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728,
                2130968729, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969108,
                2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969118, 2130969119, 2130969120,
                2130969121, 2130969122, 2130969124, 2130969125, 2130969128, 2130969231, 2130969232, 2130969233,
                2130969234, 2130969241, 2130969242, 2130969244, 2130969245, 2130969617, 2130969618, 2130969619,
                2130969620, 2130969621, 2130969643, 2130969644, 2130969645, 2130969658, 2130969659, 2130969660,
                2130969753, 2130969761, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969866,
                2130969867, 2130969868};
        // Three ids: 16842804, 2130969114 and 2130969115.
        attrs16842804To2130969115 = new int[]{16842804, 2130969114, 2130969115};
        attrs16842927To2130970015 = new int[]{16842927, 16843072, 2130968738, 2130968894, 2130968895, 2130968971, 2130968972, 2130968973,
                2130968974, 2130968975, 2130968976, 2130969443, 2130969445, 2130969510, 2130969519, 2130969583,
                2130969584, 2130969653, 2130969860, 2130969862, 2130969863, 2130970003, 2130970007, 2130970008,
                2130970009, 2130970010, 2130970011, 2130970012, 2130970014, 2130970015};
        attrs16842804To2130968676 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968676};
        attrs16843552To2130970050 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130970050};
        attrs16842960To2130970053 = new int[]{16842960, 2130968665, 2130968964, 2130968965, 2130969097, 2130969331, 2130969573, 2130969622,
                2130969832, 2130970051, 2130970053};
        attrs2130968968To2130969688 = new int[]{2130968968, 2130969685, 2130969686, 2130969687, 2130969688};
        attrs16842752To2130969977 = new int[]{16842752, 16842970, 2130969606, 2130969609, 2130969977};
        attrs16842964To2130968677 = new int[]{16842964, 2130968676, 2130968677};
        attrs16842948 = new int[]{16842948};
        // The last assignment of the static block. After it, every final field in the class holds
        // its value, and reads from other classes can proceed.
        attrs16842960To16842995 = new int[]{16842960, 16842994, 16842995};
    }
}
