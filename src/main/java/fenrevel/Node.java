package fenrevel;

/**
 * A node filled by its caller: column name to value, and the numeric columns in slot order.
 */
public class Node
    implements NodeInterface
{
    FastHashtable data;
    String[] valueNames;
    boolean group;
    public Node(FastHashtable data_, String[] valueNames_, boolean group_)
    {
	data = data_;
	valueNames = valueNames_;
	group = group_;
    }

    public Object getData(String name)
    {
	return data.get(name);
    }
    public double getValue(String name)
    {
	Object o = data.get(name);
	if (o instanceof Number)
	    return ((Number)o).doubleValue();
	return Double.NEGATIVE_INFINITY;
    }
    public double getValue(int index)
    {
	return getValue(valueNames[index]);
    }
    public boolean isGroup()
    {
	return group;
    }
}
