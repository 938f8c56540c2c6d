package fenrevel;

/**
 * A column's type; maps enumeration names to their numbers, or gives null.
 */
public interface DataTypeInterface
{
    Number getEnumerationMapping(String name);
}
