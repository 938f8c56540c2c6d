package fenrevel;

/**
 * The treemap's data as its elements see it: column types, the hovered and the selected node, and
 * params.
 */
public interface HCDataInterface
{
    DataTypeInterface getDataType(String column);
    NodeInterface getCurrentNode();
    NodeInterface getPreviousNode();
    Object getParam(String key);
}
