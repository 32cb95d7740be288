package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;

/**
 * State machine: find the sync bytes, collect a 4-byte header, then pass the rest of the frame to
 * output. frameSize counts the header. For example, a frameSize of 100 gives 4 header bytes plus
 * 96 payload bytes, and one sample of size 100.
 */
public final class AdtsReader implements ElementaryStreamReader {

  private static final int STATE_FINDING_SAMPLE = 0;
  private static final int STATE_READING_HEADER = 1;
  private static final int STATE_READING_SAMPLE = 2;

  /**
   * Byte 0 is preset in the constructor, findSync stores byte 1, and readHeader fills the
   * remaining two.
   */
  private static final int HEADER_SIZE = 4;

  public final String language;
  public final int selectionFlags;
  public final String label;

  public final LeafData headerScratch;
  public final AudioHeaderUtil.Header header;

  public String formatId;
  public TrackOutput output;

  public int state;
  public int frameSize;
  public int bytesRead;

  // Used to find the header.
  public boolean lastByteWasFf;
  public boolean hasOutputFormat;

  // Used when reading the samples.
  public long timeUs;
  public long frameDurationUs;

  public AdtsReader(String language) {
    this(/* label= */ null, /* selectionFlags= */ 0, language);
  }

  /**
   * @param label Label passed on to the output format.
   * @param selectionFlags Selection flags passed on to the output format.
   * @param language Track language.
   */
  public AdtsReader(String label, int selectionFlags, String language) {
    headerScratch = new LeafData(HEADER_SIZE);
    // Preset because findSync only stores the second sync byte.
    headerScratch.getData()[0] = (byte) 0xFF;
    header = new AudioHeaderUtil.Header();
    state = STATE_FINDING_SAMPLE;
    timeUs = C.TIME_UNSET;
    this.label = label;
    this.selectionFlags = selectionFlags;
    this.language = language;
  }

  @Override
  public void seek() {
    state = STATE_FINDING_SAMPLE;
    bytesRead = 0;
    lastByteWasFf = false;
    // Clearing timeUs blocks any sample output until packetStarted supplies a new time.
    // hasOutputFormat and frameDurationUs are kept.
    timeUs = C.TIME_UNSET;
  }

  @Override
  public void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
    idGenerator.generateNewId();
    formatId = idGenerator.getFormatId();
    output = extractorOutput.track(idGenerator.getTrackId(), C.TRACK_TYPE_AUDIO);
  }

  @Override
  public void packetStarted(long pesTimeUs, int flags) {
    // Time of the first frame completed after this point. Later frames are advanced by
    // frameDurationUs.
    timeUs = pesTimeUs;
  }

  @Override
  public void packetFinished(boolean isEndOfInput) {
    // Do nothing.
  }

  @Override
  public void consume(LeafData data) {
    // createTracks must run before any data is consumed.
    Preconditions2.checkStateNotNull(output);
    while (data.bytesLeft() > 0) {
      switch (state) {
        case STATE_FINDING_SAMPLE:
          findSync(data);
          break;
        case STATE_READING_HEADER:
          readHeader(data);
          break;
        case STATE_READING_SAMPLE:
          readFrame(data);
          break;
        default:
          throw new IllegalStateException();
      }
    }
  }

  /**
   * Locates the start of the next syncword, advancing the position to the byte that immediately
   * follows it. If a syncword is not immediately found, the reader's position will be set to the
   * limit, so that the next call to this method can continue the search from where it left off.
   *
   * @param pesBuffer The buffer whose position should be advanced.
   */
  public final void findSync(LeafData pesBuffer) {
    byte[] adtsData = pesBuffer.getData();
    int startOffset = pesBuffer.getPosition();
    int endOffset = pesBuffer.limit();

    // A syncword may start at the end of the previous buffer and end in this one.
    for (int i = startOffset; i < endOffset; i++) {
      boolean byteIsFf = (adtsData[i] & 0xFF) == 0xFF;
      // A match needs 0xFF followed by a byte with its top three bits set. For example, 0xFF 0xF1
      // matches, but 0xFF 0x1F does not.
      boolean startOfSyncword = lastByteWasFf && (adtsData[i] & 0xE0) == 0xE0;
      // Updated after the check, so a 0xFF that ends one buffer pairs with the first byte of the
      // next call.
      lastByteWasFf = byteIsFf;

      if (startOfSyncword) {
        // Move the position just past the second syncword byte.
        pesBuffer.setPosition(i + 1);
        // Cleared so the flag cannot carry into the next search.
        lastByteWasFf = false;
        // The first header byte is always 0xFF; store the second one.
        headerScratch.getData()[1] = adtsData[i];
        bytesRead = 2;
        state = STATE_READING_HEADER;
        return;
      }
    }

    pesBuffer.setPosition(endOffset);
  }

  public final void readHeader(LeafData pesBuffer) {
    int headerBytesAvailable = Math.min(pesBuffer.bytesLeft(), HEADER_SIZE - bytesRead);
    pesBuffer.readBytes(headerScratch.getData(), bytesRead, headerBytesAvailable);
    bytesRead += headerBytesAvailable;
    if (bytesRead < HEADER_SIZE) {
      // We don't have the whole header yet.
      return;
    }

    headerScratch.setPosition(0);
    if (!header.parse(headerScratch.readInt())) {
      // Not a valid header: discard the bytes read and search for the next syncword.
      bytesRead = 0;
      state = STATE_FINDING_SAMPLE;
      return;
    }

    frameSize = header.frameSize;
    // The format and frame duration come from the first valid header only. Later headers do not
    // change them.
    if (!hasOutputFormat) {
      // The long multiply comes first, so there is no int overflow. For example, 1024 samples at
      // 48000 Hz gives 1024 * 1000000 / 48000 = 21333 µs, truncated.
      frameDurationUs = (header.samplesPerFrame * C.MICROS_PER_SECOND) / (long) header.sampleRate;
      Format format =
          new Format.Builder()
              .f0(formatId)
              .U(language)
              .u0(header.mimeType)
              .k0(4096)
              .R(header.channels)
              .v0(header.sampleRate)
              .j0(label)
              .s0(selectionFlags)
              .N();
      output.format(format);
      hasOutputFormat = true;
    }
    headerScratch.setPosition(0);
    // The header bytes are written into the sample, which is why frameSize covers them.
    output.sampleData(headerScratch, HEADER_SIZE);
    state = STATE_READING_SAMPLE;
  }

  /**
   * Reads and delivers the sample payload.
   */
  public final void readFrame(LeafData pesBuffer) {
    int bytesToRead = Math.min(pesBuffer.bytesLeft(), frameSize - bytesRead);
    output.sampleData(pesBuffer, bytesToRead);
    bytesRead += bytesToRead;
    // Payload can span several consume calls. bytesRead carries the count across them.
    if (bytesRead < frameSize) {
      // We haven't read the whole sample.
      return;
    }
    // Requires a time from packetStarted since construction or the last seek.
    Preconditions2.checkState(timeUs != C.TIME_UNSET);
    // Every frame is flagged as a key frame. The offset is 0 because the metadata follows the
    // frame's last byte.
    output.sampleMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, frameSize, /* offset= */ 0, null);
    timeUs += frameDurationUs;
    bytesRead = 0;
    state = STATE_FINDING_SAMPLE;
  }
}
