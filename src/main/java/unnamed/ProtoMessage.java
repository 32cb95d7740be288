/*
 * Message type with one shared default instance, registered with BaseMessage in the static
 * initializer. dispatch answers numbered requests with the byte 1, built message info, a new
 * instance, a builder or the default instance.
 */
package unnamed;

public final class ProtoMessage extends BaseMessage implements MessageAccessor {
	private static final ProtoMessage DEFAULT_INSTANCE;
	private int zzb;
	private String zzd = "";
	private MessageList zze = BaseMessage.emptyList();
	private boolean zzf;

	private ProtoMessage() {}

	@Override
	public final Object dispatch(int method, Object obj, Object obj2) {
		// The switch is on method minus one, so method 4 reaches case 3 and returns a new
		// ProtoMessage; any value without a case throws.
		switch (method - 1) {
			case 0:
				return Byte.valueOf((byte) 1);
			case 2:
				return BaseMessage.buildMessageInfo(
						DEFAULT_INSTANCE,
						"",
						new Object[] {"", "", "", ItemMessage.class, ""});
			case 3:
				return new ProtoMessage();
			case 4:
				return new ProtoMessageBuilder(null);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				throw null;
		}
	}

	static {
		ProtoMessage defaultInstance = new ProtoMessage();
		DEFAULT_INSTANCE = defaultInstance;
		BaseMessage.registerDefaultInstance(ProtoMessage.class, defaultInstance);
	}

	public static ProtoMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public final String getName() {
		return zzd;
	}
}
