/*
 * Checks BasicFilter on nodes it builds itself, applying each filter to slot 0. The cases cover
 * comparisons, ranges, flags, enumerations, text and empty values, with and without negation.
 * Several cases check a missing or non-numeric value, which Node reads as negative infinity.
 */
package fenrevel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BasicFilterTest
{
    static final int[] FIRST = { 0 };

    /** A node of name/value pairs; a null value is left out. */
    static Node node(boolean group, Object... pairs)
    {
	FastHashtable data = new FastHashtable();
	// A name is kept even when its value is null, so a slot can name a column that has no data. An
	// odd trailing name is dropped by the integer division.
	String[] names = new String[pairs.length / 2];
	for (int i = 0; i < names.length; i++) {
	    names[i] = (String)pairs[2 * i];
	    if (pairs[2 * i + 1] != null)
		data.put(names[i], pairs[2 * i + 1]);
	}
	return new Node(data, names, group);
    }

    static boolean keeps(boolean negate, short type, Object value, Object value2, Object v)
    {
	BasicFilter f = new BasicFilter(negate, type, new String[] { "v" }, value, value2);
	return f.applyFilter(node(false, "v", v), FIRST);
    }

    @Test
    public void comparisonsNegateButNeverKeepAMissingValue()
    {
	assertTrue(keeps(false, BasicFilter.EQ, 3, null, 3.0));
	assertFalse(keeps(false, BasicFilter.EQ, 3, null, 4.0));
	assertTrue(keeps(false, BasicFilter.LT, 3, null, 2.0));
	assertFalse(keeps(false, BasicFilter.LT, 3, null, 3.0));
	assertTrue(keeps(false, BasicFilter.LTE, 3, null, 3.0));
	// A missing value reads as negative infinity, which is below 3, yet LT rejects it, and
	// negation does not turn the rejection into a keep.
	assertFalse(keeps(false, BasicFilter.LT, 3, null, null));
	assertTrue(keeps(true, BasicFilter.LT, 3, null, 3.0));
	assertFalse(keeps(true, BasicFilter.LT, 3, null, null));
	assertFalse(keeps(true, BasicFilter.EQ, 3, null, "text"));
    }

    @Test
    public void rangesHonourTheirBounds()
    {
	// With bounds 3 and 5, GT leaves out 3 and LT leaves out 5; each type's name says which ends
	// count.
	assertFalse(keeps(false, BasicFilter.RANGE_GT_LT, 3, 5, 3.0));
	assertFalse(keeps(false, BasicFilter.RANGE_GT_LT, 3, 5, 5.0));
	assertTrue(keeps(false, BasicFilter.RANGE_GT_LT, 3, 5, 4.0));
	assertTrue(keeps(false, BasicFilter.RANGE_GT_LTE, 3, 5, 5.0));
	assertTrue(keeps(false, BasicFilter.RANGE_GTE_LT, 3, 5, 3.0));
	assertFalse(keeps(false, BasicFilter.RANGE_GTE_LT, 3, 5, 5.0));
	assertTrue(keeps(false, BasicFilter.RANGE_GTE_LTE, 3, 5, 5.0));
	assertFalse(keeps(false, BasicFilter.RANGE_GTE_LTE, 3, 5, null));
	assertTrue(keeps(true, BasicFilter.RANGE_GTE_LTE, 3, 5, 6.0));
    }

    @Test
    public void boolAndBittest()
    {
	// BOOL keeps 1 and rejects 2, and negated it keeps 0. BITTEST with 2 keeps 6 (6 & 2 is 2) and
	// rejects 4 (4 & 2 is 0).
	assertTrue(keeps(false, BasicFilter.BOOL, null, null, 1.0));
	assertFalse(keeps(false, BasicFilter.BOOL, null, null, 2.0));
	assertTrue(keeps(true, BasicFilter.BOOL, null, null, 0.0));
	assertTrue(keeps(false, BasicFilter.BITTEST, 2, null, 6.0));
	assertFalse(keeps(false, BasicFilter.BITTEST, 2, null, 4.0));
    }

    @Test
    public void enumerationNamesMapThroughTheDataType()
    {
	HCData data = new HCData();
	FastHashtable regions = new FastHashtable();
	regions.put("East", 1);
	regions.put("West", 2);
	data.dataTypes.put("v", new DataType(regions));

	BasicFilter eq = new BasicFilter(false, BasicFilter.EQ, new String[] { "v" }, "West", null);
	eq.setEnumerationValues(data);
	assertTrue(eq.applyFilter(node(false, "v", 2.0), FIRST));
	assertFalse(eq.applyFilter(node(false, "v", 1.0), FIRST));

	// SETMEMBER takes numbers as value and names as value2. 7 is kept directly, East resolves to
	// 1, North has no mapping in regions, and 2 is outside the set.
	BasicFilter set = new BasicFilter(false, BasicFilter.SETMEMBER, new String[] { "v" },
					  new Number[] { 7 }, new String[] { "East", "North" });
	set.setEnumerationValues(data);
	assertTrue(set.applyFilter(node(false, "v", 7.0), FIRST));
	assertTrue(set.applyFilter(node(false, "v", 1.0), FIRST));
	assertFalse(set.applyFilter(node(false, "v", 2.0), FIRST));
    }

    @Test
    public void anUnknownDataTypeRejectsEveryNodeUntilALaterLookupSucceeds()
    {
	HCData data = new HCData();
	BasicFilter f = new BasicFilter(true, BasicFilter.SETMEMBER, new String[] { "v" },
					new Number[0], new String[] { "East" });
	// There is no data type for "v" yet, so even the negated filter rejects 5. Once the type
	// exists, a second setEnumerationValues call makes the negated set keep 5 and reject East's 1.
	f.setEnumerationValues(data);
	assertFalse(f.applyFilter(node(false, "v", 5.0), FIRST));

	FastHashtable regions = new FastHashtable();
	regions.put("East", 1);
	data.dataTypes.put("v", new DataType(regions));
	f.setEnumerationValues(data);
	assertTrue(f.applyFilter(node(false, "v", 5.0), FIRST));
	assertFalse(f.applyFilter(node(false, "v", 1.0), FIRST));
    }

    @Test
    public void hastextSearchesEveryNamedColumn()
    {
	// The column list holds an empty name, and Sales is named but absent from the nodes. Through t
	// the match ignores case, so WEST finds North-West.
	String[] columns = { "Name", "", "Region", "Sales" };
	BasicFilter f = new BasicFilter(false, BasicFilter.HASTEXT, columns, new t("WEST"), null);
	assertTrue(f.applyFilter(node(false, "Name", "Acme", "Region", "North-West"), FIRST));
	assertFalse(f.applyFilter(node(false, "Name", "Acme", "Region", "East"), FIRST));
	assertTrue(new BasicFilter(true, BasicFilter.HASTEXT, columns, new t("west"), null)
		   .applyFilter(node(false, "Name", "Acme"), FIRST));
    }

    @Test
    public void noValueReadsTheSlotOrTheRawData()
    {
	BasicFilter f = new BasicFilter(false, BasicFilter.NO_VALUE, new String[] { "v" }, null, null);
	assertTrue(f.applyFilter(node(false, "v", "text"), FIRST));
	// Slot -1 sends the filter to the raw data, where a string counts as a value. Through slot 0
	// that string reads as negative infinity, which NO_VALUE keeps.
	assertFalse(f.applyFilter(node(false, "v", "text"), new int[] { -1 }));
	assertTrue(f.applyFilter(node(false, "v", null), new int[] { -1 }));
	assertTrue(new BasicFilter(true, BasicFilter.NO_VALUE, new String[] { "v" }, null, null)
		   .applyFilter(node(false, "v", 1.0), FIRST));
    }

    @Test
    public void anUnresolvedColumnKeepsAllAndNoColumnsKeepNone()
    {
	BasicFilter f = new BasicFilter(false, BasicFilter.EQ, new String[] { "v" }, 3, null);
	// On slot -1 a comparison keeps the node whatever its value. With no columns, even a negated
	// filter keeps nothing.
	assertTrue(f.applyFilter(node(false, "v", 9.0), new int[] { -1 }));
	assertFalse(new BasicFilter(true, BasicFilter.EQ, new String[0], 3, null)
		    .applyFilter(node(false, "v", 9.0), FIRST));
    }
}
