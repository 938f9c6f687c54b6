/*
 * Message subclass whose int type code goes to the base constructor; three constants name codes 1,
 * 2 and 3.
 */
package unnamed;

public class ItemType extends com.telmeno.core.base.common.BaseMessage {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;


    public ItemType(int type) {
        super(type);
    }
}
