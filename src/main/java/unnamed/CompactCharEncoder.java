/*
 * Encodes each character as one or more output characters: space, digits and lowercase letters
 * take one character, while other ASCII characters take a prefix of 0, 1 or 2 followed by an
 * offset within that group. The return value is how many characters were appended.
 */
package unnamed;

public final class CompactCharEncoder extends BaseCharEncoder {

  @Override
  public int maxEncodedLength() {
    return 2;
  }

  @Override
  public int encodeChar(char c, StringBuilder sb) {
    if (c == ' ') {
      sb.append('\3');
      return 1;
    }
    // Digits map to 4..13; for example '5' (53) becomes 9, and lowercase letters follow at 14..39.
    if (c >= '0' && c <= '9') {
      sb.append((char) (c - 44));
      return 1;
    }
    if (c >= 'a' && c <= 'z') {
      sb.append((char) (c - 83));
      return 1;
    }
    if (c < ' ') {
      sb.append('\0');
      sb.append(c);
      return 2;
    }
    // Group 1 packs three ranges together: '!'..'/' become 0..14, ':'..'@' become 15..21 and
    // '['..'_' become 22..26.
    if (c >= '!' && c <= '/') {
      sb.append('\1');
      sb.append((char) (c - '!'));
      return 2;
    }
    if (c >= ':' && c <= '@') {
      sb.append('\1');
      sb.append((char) (c - '+'));
      return 2;
    }
    if (c >= '[' && c <= '_') {
      sb.append('\1');
      sb.append((char) (c - 'E'));
      return 2;
    }
    if (c == '`') {
      sb.append('\2');
      sb.append((char) (c - '`'));
      return 2;
    }
    if (c >= 'A' && c <= 'Z') {
      sb.append('\2');
      sb.append((char) (c - '@'));
      return 2;
    }
    if (c >= '{' && c <= '\u007f') {
      sb.append('\2');
      sb.append((char) (c - 96));
      return 2;
    }
    // Characters above 127 emit group 1 value 30, then encode c minus 128 again; for example 200
    // becomes prefix, then 72 ('H') as \2 then 8, four characters in all.
    sb.append("\1\u001e");
    return 2 + encodeChar((char) (c - 128), sb);
  }
}
