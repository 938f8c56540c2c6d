/*
 * Tests one node against one condition. The type constant picks the test: equality, ordering,
 * boolean, set membership, bitmask, text, range or missing value. value and value2 hold the
 * operands. For string equality and for set membership, setEnumerationValues must run first
 * against the data source; it turns the strings into the doubles the node stores and keeps them in
 * enumValues and enumError. applyFilter then reads the node value at the index the caller gives
 * and works out the test. When negate is set it flips the result, except where the node value is
 * the missing marker, negative infinity.
 */
package fenrevel;

public
class BasicFilter
    implements FilterInterface
{
    public static final short EQ = 0;
    public static final short LT = 1;
    public static final short LTE = 2;
    public static final short BOOL = 4;
    public static final short SETMEMBER  = 5;
    public static final short BITTEST = 6;
    public static final short HASTEXT = 7;
    /**
     * The range kinds take value as the lower bound and value2 as the upper one. For example,
     * RANGE_GTE_LT with 2 and 5 accepts 2 and 4.9 but not 5.
     */
    public static final short RANGE_GT_LT   = 8;  // trailing number has format: (gtlt/gtlte/gtelt/gteelte)
    public static final short RANGE_GT_LTE  = 9;
    public static final short RANGE_GTE_LT  = 10;
    public static final short RANGE_GTE_LTE = 11;
    public static final short NO_VALUE = 12; // checks whether the value is missing
    /**
     * Marks set-member names that have no mapping. Missing node values are negative infinity, so
     * the two markers never meet.
     */
    static final double INFINITY = Double.POSITIVE_INFINITY;
    boolean negate;
    short type;
    String[] valueNames;
    /**
     * The operand's form depends on type: a Number for comparisons, a String for enum equality, a
     * Number[] for SETMEMBER and the text matcher for HASTEXT. value2 is the upper range bound, or
     * the String[] of member names for SETMEMBER.
     */
    Object value;
    Object value2;
    String name;
    // new items for filter-by-enum
    double[] enumValues = null;
    /**
     * Set when the first value name has no data type. applyFilter then rejects every node.
     */
    boolean enumError = false;
    public BasicFilter(boolean negate_, short type_, String[] valueNames_,
			       Object value_, Object value2_)
    {
	negate = negate_;
	type = type_;
	valueNames = valueNames_;
	value = value_;
	value2 = value2_;
    }
    // new constructor - takes string name parameter
    public BasicFilter(boolean negate_, short type_, String[] valueNames_,
		       Object value_, Object value2_, String name_)
    {
	negate = negate_;
	type = type_;
	valueNames = valueNames_;
	value = value_;
	value2 = value2_;
        name = name_;
    }

    protected String negateString()
    {
	return ((negate) ? "true" : "false");
    }
    protected String typeName()
    {
	switch(type) {
	case EQ:
	    return "EQ";
	case LT:
	    return "LT";
	case LTE:
	    return "LTE";
	case BOOL:
	    return "BOOL";
	case SETMEMBER:
	    return "SET";
	case BITTEST:
	    return "BIT_TEST";
	case HASTEXT:
	    return "HAS_TEXT";
	case RANGE_GT_LT:
	    return "RANGE_EXCLUSIVE"; 
	case RANGE_GT_LTE:
	    return "RANGE_EXCLUSIVE_INCLUSIVE"; 
	case RANGE_GTE_LT:
	    return "RANGE_INCLUSIVE_EXCLUSIVE"; 
	case RANGE_GTE_LTE:
	    return "RANGE_INCLUSIVE"; 
        case NO_VALUE:
            return "NO_VALUE";

	default:
	    return "NOT-DEFINED";
	}
    }
    /**
     * Only the first name is used; the result is null when no name array was given.
     */
    protected String firstValueName()
    {
	String result = null;
	if (valueNames != null)
	    result = valueNames[0];
	return result;
    }
    protected String valueString()
    {
	String result = null;
	if (value != null)
	    result = "" + value;
	return result;
    }
    protected String value2String()
    {
	String result = null;
	if (value2 != null)
	    result = "" + value2;
	return result;
    }
    protected String name()
    {
	return name;
    }
    public String toString()
    {
	String result = "BasicFilter: " + type + "," + negate + "," + value + "," + value2
	    + ", valnames: ";
	for(int i = 0; i < valueNames.length; ++i)
	    result += valueNames[i] + ",";
	return result;
    }

    /**
     * An empty name array is reported as null rather than as a zero-length array.
     */
    public String[] getCompareValues()
    {
	if (valueNames.length == 0)
	    return null;
	else
	    return valueNames;
    }

    public void setEnumerationValues(HCDataInterface hcdi)
    {
        // The flag is cleared first, so a call against a data source that knows the column removes
        // an earlier error.
        enumError = false;
        if(type == EQ && value instanceof String )
        {
            // Only the first value name's data type is asked for mappings.
            DataTypeInterface dt = hcdi.getDataType(valueNames[0]);
            if (dt == null) {
                System.err.println("ERROR: in filter: " + valueNames[0] + " is an unknown data type");
                enumError = true;
             }
            else
            {
                Number iMapped = dt.getEnumerationMapping((String)value);
                if (iMapped != null) {
                    enumValues = new double[1];
                    enumValues[0] = iMapped.doubleValue();
                } 
                else {
                    // no enum for this value for this column, allowed
                    // set to an impossible value!!!
                    enumValues = new double[1];
                    enumValues[0] = -1;
                }
            }
        }
        else if(type == SETMEMBER)
        {
            DataTypeInterface dt = hcdi.getDataType(valueNames[0]);
            if (dt == null) {
                System.err.println("ERROR: in filter: " + valueNames[0] + " is an unknown data type");
                enumError = true;
            }
            else
            {
                // value2 must be a String[] here; enumValues gets one slot per name, in the same
                // order.
                enumValues = new double[((String[]) value2).length];
                for (int i = 0; i < enumValues.length; i++) {

                    Number iMapped = dt.getEnumerationMapping(((String[]) value2)[i]);
                    if (iMapped != null){

                        enumValues[i] = iMapped.doubleValue();
                    }else{
                        enumValues[i] = INFINITY;  // marks an unmapped entry
                    }
                }
            }
        }
    }

    // matches text in valueNames with name/value pairs, or returns true if textfilter is null
    private  boolean matchesText(NodeInterface node, t textFilter, String[] valueNames)
    {
        if (textFilter == null)
            return true;
        // Joins each named, non-empty column into one string, each part led by a space. Text data
        // is lowercased; where a column has no data but a numeric value that is not negative
        // infinity, that value is printed as a double. For example, name "Foo" and size 3 give "
        // foo 3.0". The whole string goes to the filter object's b method.
        StringBuffer buf = new StringBuffer();
        Object val;
        double numVal;
        for (int j = 0; j < valueNames.length; j++)
            if ((valueNames[j] != null) && (valueNames[j].length()!=0))
            {
                val = node.getData(valueNames[j]);
                if ((val != null) && (val instanceof String || val.toString() != null)) {
                    buf.append(' ');
                    buf.append(val.toString().toLowerCase()); // make filter case insensitive
                }
                else if ((numVal = node.getValue(valueNames[j])) != Double.NEGATIVE_INFINITY)
                {
                    buf.append(' ');
                    buf.append(String.valueOf(numVal));
                }
            }
        return textFilter.b(buf.toString());
    }
    /**
     * valueIndexes[0] is the position of the first value name among the node's numeric values, or
     * -1 when it has none. Nodes are rejected outright when there are no value names or the enum
     * lookup failed.
     */
    public boolean applyFilter(NodeInterface node, int[] valueIndexes)
    {
	boolean result = false;
	if (valueNames.length == 0 || enumError)
	    return false;
	else {
        if (type == NO_VALUE)
        {
            boolean noVal;
            // A missing value means null raw data when there is no index, or negative infinity
            // when there is one. Here negate flips the result even for missing values.
            if (valueIndexes[0] == -1)
                // no value index: check the raw data
                noVal = node.getData(valueNames[0]) == null;
            else
                noVal = node.getValue(valueIndexes[0]) == Double.NEGATIVE_INFINITY;
            if (negate)
                noVal = !noVal;
            return noVal;

        }
        else
        {
            double val = 0;
            // note - val not needed for HASTEXT filter
            if (type != HASTEXT) {
                // Every type except HASTEXT needs an index. Without one the node passes, and
                // negate is not applied.
                if (valueIndexes[0] == -1) {
                    System.err.println("ERROR: no such value_name in filter " + this);
                    return true;
                }
                val = node.getValue(valueIndexes[0]);
            }
            try {
                switch(type) {

                    case EQ:
                        if (value instanceof Number){
                            // Exact double equality. A string operand compares instead with its
                            // mapped number from setEnumerationValues.
                            result = (val == ((Number)value).doubleValue());
                        }
                        else if (value instanceof String){
                            result = (val == enumValues[0]);
                        }
                        break;
                    case LT:
                        // Missing values are excluded on purpose: with value 5, a node at negative
                        // infinity gives false, not true.
                        result = ((val != Double.NEGATIVE_INFINITY) && (val < ((Number)value).doubleValue()));
                        break;
                    case LTE:
                        result = ((val != Double.NEGATIVE_INFINITY) && (val <= ((Number)value).doubleValue()));
                        break;
                    case BOOL:
                        result = (val == 1.0d); // means set, true, on
                        break;
                    case SETMEMBER:
                        // value must be a Number[]. Numeric members are checked first, then the
                        // mapped names. Null numbers and INFINITY-marked names are skipped, and
                        // the first hit ends the search.
                        Number[] numbers = (Number[]) value;

                        for (int i = 0; i < numbers.length; i++) {
                            if (numbers[i]!=null && val == numbers[i].doubleValue()){
                                result = true;
                                break;
                            }
                        }
                        for (int i = 0; i < enumValues.length; i++) {
                            if (enumValues[i] != INFINITY  && val == enumValues[i])
                            {
                                result = true;
                                break;
                            }
                        }
                        break;
                    case BITTEST:
                       // The value is cut to a long and ANDed with the mask. For example, 6
                       // (binary 110) with mask 2 is true, and with mask 1 is false.
                       result = (((long)val & ((Number)value).longValue()) != 0);
                       break;
                    case HASTEXT:
                        result = matchesText(node, (t) value, valueNames);
                        break;
                    case RANGE_GT_LT:
                        // No missing check is needed: negative infinity fails any finite lower
                        // bound.
                        result = ((val > ((Number)value).doubleValue()) && (val < ((Number)value2).doubleValue()));
                        break;
                    case RANGE_GT_LTE:
                        result = ((val > ((Number)value).doubleValue()) && (val <= ((Number)value2).doubleValue()));
                        break;
                    case RANGE_GTE_LT:
                        result = ((val >= ((Number)value).doubleValue()) && (val < ((Number)value2).doubleValue()));
                        break;
                    case RANGE_GTE_LTE:
                        result = ((val >= ((Number)value).doubleValue()) && (val <= ((Number)value2).doubleValue()));
                        break;
                    default:
                        return false;
                }
            } catch(Exception e) { System.err.println("ERROR applying filter " + this + ": " + e);
                return false; }
            // A negated filter still rejects missing values. HASTEXT leaves val at 0, so its
            // result is always flipped.
            if (negate && val != Double.NEGATIVE_INFINITY)
            { // applies negation NOT - unless it is invalid
                result = !result;
            }
            return result;
        }
	}
    }
}
