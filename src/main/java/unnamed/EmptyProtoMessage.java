package unnamed;

public final class EmptyProtoMessage extends BaseMessageBuilder implements MessageAccessor {
	// Not meant to be used; always fails.
	private EmptyProtoMessage() {
		super(null);
		throw null;
	}

	public EmptyProtoMessage(byte[] bytes) {
		super(TargetMessage.getDefaultInstance());
	}
}
