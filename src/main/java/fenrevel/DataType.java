package fenrevel;

/**
 * A column type with its enumeration: name to Number.
 */
public class DataType
    implements DataTypeInterface
{
    FastHashtable enumeration;
    public DataType(FastHashtable enumeration_)
    {
	enumeration = enumeration_;
    }

    public Number getEnumerationMapping(String name)
    {
	return (Number)enumeration.get(name);
    }
}
