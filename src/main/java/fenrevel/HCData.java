package fenrevel;

/**
 * The treemap's data, filled by its caller: column name to DataType, params, and the current and
 * previous node.
 */
public class HCData
    implements HCDataInterface
{
    public FastHashtable dataTypes = new FastHashtable();
    public FastHashtable params = new FastHashtable();
    public NodeInterface currentNode;
    public NodeInterface previousNode;

    public DataTypeInterface getDataType(String column)
    {
	return (DataTypeInterface)dataTypes.get(column);
    }
    public NodeInterface getCurrentNode()
    {
	return currentNode;
    }
    public NodeInterface getPreviousNode()
    {
	return previousNode;
    }
    public Object getParam(String key)
    {
	return params.get(key);
    }
}
