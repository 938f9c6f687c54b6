package unnamed;

import com.telmeno.core.base.common.BaseMessage;

/**
 * <p>消息事件。</p>
 * 
 */
public class MessageEvent extends BaseMessage<Object> {
	/**
	 * <p>属性：主要动作。</p>
	 */
	public static final int WHAT_PRIMARY = 0;
	/**
	 * <p>属性：次要动作。</p>
	 */
	public static final int WHAT_SECONDARY = 1;

	/**
	 * <p>实例化对象。</p>
	 */
	public MessageEvent() {
	}

	/**
	 * <p>实例化对象。</p>
	 * @param what 属性。
	 */
	public MessageEvent(int what) {
		super(what);
	}

	/**
	 * <p>实例化对象。</p>
	 * @param what 属性。
	 * @param data 附加数据。
	 */
	public MessageEvent(int what, Object data) {
		super(what, data);
	}
}
