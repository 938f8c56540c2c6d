package fenrevel;

/**
 * A treemap node: raw column values, and numeric values that are negative infinity when missing
 * or not numeric.
 */
public interface NodeInterface
{
    Object getData(String name);
    double getValue(String name);
    double getValue(int index);
    boolean isGroup();
}
