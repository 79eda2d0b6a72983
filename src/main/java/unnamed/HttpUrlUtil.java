/*
 * Gathers URL percent-encoding and decoding, query-string splitting, protocol-name encoding and a
 * database row binder as static helpers, plus an instance type that implements many small
 * interfaces. Instance behaviour is chosen by variant, fixed at construction with 16 as the
 * default: variant 0 makes message digests instead of signatures, variant 3 rejects channel and
 * event calls, variant 24 doubles the default size, and variant 13 selects a second
 * key-to-edit-action table. Several interface methods are no-ops or return fixed values, and
 * instances hold no other state.
 */
package unnamed;

import android.content.Context;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.view.KeyEvent;

import java.io.EOFException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.channels.Channel;
import okhttp3.Protocol;
import okhttp3.internal._UtilCommonKt;
import okhttp3.internal.url._UrlKt;
import okio.Buffer;

public final class HttpUrlUtil implements CryptoFactory, MutableStore, IntMapper, MuxerFactory, SessionFactory, ResourceProvider, EventSink, Disposable, Observer {
   /**
    * Selects behaviour in every switch below; set once by a constructor.
    */
   public final int variant;

   /**
    * True when pos starts a complete escape: a '%' then two hex digits, all before limit. For
    * "%2F" with limit 3, last is 2, so the check passes; with limit 2 it fails.
    */
   public static boolean isPercentEncoded(String input, int pos, int limit) {
      int last = pos + 2;
      return last < limit && input.charAt(pos) == '%' && _UtilCommonKt.parseHexDigit(input.charAt(pos + 1)) != -1 && _UtilCommonKt.parseHexDigit(input.charAt(last)) != -1;
   }

   // Flag bits 1 and 2 select the default range, bit 4 switches off plusIsSpace.
   public static String percentDecode(String text, int start, int end, int flags) {
      if ((flags & 1) != 0) {
         start = 0;
      }

      if ((flags & 2) != 0) {
         end = text.length();
      }

      // '+' is decoded to a space unless bit 4 is set.
      boolean plusIsSpace = (flags & 4) == 0;
      int i = start;

      // Fast path: scan until the first '%' or, with plusIsSpace, '+'; if none is found the range
      // is returned as a substring and no buffer is made.
      while(i < end) {
         char c = text.charAt(i);
         if (c != '%' && (c != '+' || !plusIsSpace)) {
            ++i;
            continue;
         }

         // From the first escape on, output goes through a byte buffer so that escaped bytes
         // forming one UTF-8 sequence, like %C3%A9, read back as a single character.
         Buffer out = new Buffer();
         out.writeUtf8(text, start, i);

         while(i < end) {
            int codePoint = text.codePointAt(i);
            // A '%' is decoded only when two more chars fit before end and both are hex; a
            // trailing "%4" or "%zz" is copied unchanged by the code below. Example: "a%20b"
            // becomes "a b".
            if (codePoint == 37 && i + 2 < end) {
               int highBits = _UtilCommonKt.parseHexDigit(text.charAt(i + 1));
               int lowBits = _UtilCommonKt.parseHexDigit(text.charAt(i + 2));
               if (highBits != -1 && lowBits != -1) {
                  out.writeByte((highBits << 4) + lowBits);
                  // Skips the '%' and both hex digits.
                  i = i + 2 + Character.charCount(codePoint);
                  continue;
               }
            } else if (codePoint == 43 && plusIsSpace) {
               out.writeByte(32);
               ++i;
               continue;
            }

            out.writeUtf8CodePoint(codePoint);
            i += Character.charCount(codePoint);
         }

         return out.readUtf8();
      }

      return text.substring(start, end);
   }

   // Each protocol name is written with a one-byte length prefix.
   public static byte[] encodeHeaders(List protocols) {
      Buffer encoded = new Buffer();

      // Names come from protocolNames, so HTTP/1.0 is left out. The length byte is the char count,
      // which equals the UTF-8 byte count only for ASCII names; "h2" becomes 0x02 'h' '2'.
      for(String name : (ArrayList<String>) protocolNames(protocols)) {
         encoded.writeByte(name.length());
         encoded.writeUtf8(name);
      }

      return encoded.readByteArray();
   }

   /**
    * Android runtimes report this VM name, so this tells Android apart from a desktop JVM.
    */
   public static boolean isAndroidRuntime() {
      return "Dalvik".equals(System.getProperty("java.vm.name"));
   }

   // Flag bits 1 and 2 select the default range; bits 8, 0x10, 0x20 and 0x40 switch off
   // alreadyEncoded, strict, plusIsSpace and unicodeAllowed.
   public static String canonicalize(String input, int pos, int limit, String encodeSet, int flags) throws EOFException {
      if ((flags & 1) != 0) {
         pos = 0;
      }

      if ((flags & 2) != 0) {
         limit = input.length();
      }

      // Each flag bit clears its option, so flags 0 leaves all four options on.
      boolean alreadyEncoded = (flags & 8) == 0;
      boolean strict = (flags & 0x10) == 0;
      boolean plusIsSpace = (flags & 0x20) == 0;
      boolean unicodeAllowed = (flags & 0x40) == 0;
      int i = pos;

      // Fast path: a code point is kept when it is printable (32 or more, not 127), ASCII or
      // allowed Unicode, absent from encodeSet, a '%' only if already-encoded input allows it (in
      // strict mode only as part of a valid escape), and a '+' only when plusIsSpace is off. If
      // every code point passes, the range is returned as a substring.
      while(i < limit) {
         int codePoint = input.codePointAt(i);
         if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || unicodeAllowed)
               && !StringsKt.contains(encodeSet, (char)codePoint, false)
               && (codePoint != 37 || alreadyEncoded && (!strict || isPercentEncoded(input, i, limit)))
               && (codePoint != 43 || !plusIsSpace)) {
            i += Character.charCount(codePoint);
            continue;
         }

         // The first code point that needs work starts the slow path: the prefix is copied and the
         // rest is rebuilt in a buffer.
         Buffer out = new Buffer();
         out.writeUtf8(input, pos, i);
         Buffer codepointBuffer = null;

         for(; i < limit; i += Character.charCount(codePoint)) {
            codePoint = input.codePointAt(i);
            // For already-encoded input, tab, line feed, form feed and carriage return are dropped
            // rather than escaped.
            if (!alreadyEncoded || codePoint != 9 && codePoint != 10 && codePoint != 12 && codePoint != 13) {
               if (codePoint == 43 && plusIsSpace) {
                  // With plusIsSpace, a '+' stays '+' in already-encoded input and becomes "%2B"
                  // otherwise.
                  out.writeUtf8(alreadyEncoded ? "+" : "%2B");
               } else if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || unicodeAllowed)
                     && !StringsKt.contains(encodeSet, (char)codePoint, false)
                     && (codePoint != 37 || alreadyEncoded && (!strict || isPercentEncoded(input, i, limit)))) {
                  out.writeUtf8CodePoint(codePoint);
               } else {
                  // Everything else is UTF-8 encoded and each byte written as '%' plus two hex
                  // digits; the scratch buffer is made once and reused. Example: 'é' gives bytes
                  // C3 A9, written as %C3%A9, and a space listed in encodeSet gives %20.
                  if (codepointBuffer == null) {
                     codepointBuffer = new Buffer();
                  }

                  codepointBuffer.writeUtf8CodePoint(codePoint);

                  while(!codepointBuffer.exhausted()) {
                     byte b = codepointBuffer.readByte();
                     out.writeByte(37);
                     char[] digits = _UrlKt.getHEX_DIGITS();
                     // Masking with 0xff before the shift keeps a negative byte from carrying sign
                     // bits into the high digit.
                     out.writeByte(digits[(b & 0xff) >> 4 & 0xf]);
                     out.writeByte(digits[b & 0xf]);
                  }
               }
            }
         }

         return out.readUtf8();
      }

      return input.substring(pos, limit);
   }

   // Returns names and values in turn; a name without '=' gets a null value.
   public static ArrayList parseQuery(String query) {
      ArrayList result = new ArrayList<>();
      int limit;

      // pos runs up to the length inclusive, so an empty query gives ["", null] and a trailing '&'
      // adds one more empty name. Example: "a=1&b" gives ["a", "1", "b", null].
      for(int pos = 0; pos <= query.length(); pos = limit + 1) {
         limit = StringsKt.indexOf(query, '&', pos, false);
         if (limit == -1) {
            limit = query.length();
         }

         int equalsOffset = StringsKt.indexOf(query, '=', pos, false);
         // The search for '=' can land in a later pair; the limit check stops that, so in "a&b=2"
         // the name a gets null.
         if (equalsOffset != -1 && equalsOffset <= limit) {
            result.add(query.substring(pos, equalsOffset));
            result.add(query.substring(equalsOffset + 1, limit));
         } else {
            result.add(query.substring(pos, limit));
            result.add(null);
         }
      }

      return result;
   }

   /**
    * Each session gets a fresh random UUID string as its id.
    */
   public static Session createSession(Host host, NavDestination destination, Bundle inputData, Listener callback, Settings config) {
      String id = UUID.randomUUID().toString();
      return new Session(host, destination, inputData, callback, config, id, null);
   }

   /**
    * Binds one FolderEntity to columns 1 through 17 in field order; nullable fields bind null when
    * absent and booleans bind as 1 or 0. The bindLong calls pass the value first and the column
    * index second, while bindString and bindNull take the index first; keep that order when
    * columns are added or moved.
    */
   public static void writeEntry(Statement statement, Object value) {
      FolderEntity entry = (FolderEntity)value;
      statement.bindLong(entry.id, 1);
      statement.bindString(2, entry.treeUri);
      statement.bindString(3, entry.displayName);
      statement.bindLong((long)(entry.deleteAfterSync ? 1 : 0), 4);
      Long minAgeMs = entry.minAgeMs;
      if (minAgeMs == null) {
         statement.bindNull(5);
      } else {
         statement.bindLong(minAgeMs, 5);
      }

      Long deleteIfLargerThanBytes = entry.deleteIfLargerThanBytes;
      if (deleteIfLargerThanBytes == null) {
         statement.bindNull(6);
      } else {
         statement.bindLong(deleteIfLargerThanBytes, 6);
      }

      statement.bindLong(entry.parallelism, 7);
      statement.bindLong((long)(entry.compressPhotos ? 1 : 0), 8);
      statement.bindLong(entry.maxPhotoWidth, 9);
      statement.bindLong(entry.maxPhotoHeight, 10);
      statement.bindLong((long)(entry.compressVideos ? 1 : 0), 11);
      statement.bindLong(entry.maxVideoWidth, 12);
      statement.bindLong(entry.maxVideoHeight, 13);
      statement.bindLong(entry.maxFrameRate, 14);
      String destinationKind = entry.destinationKind;
      if (destinationKind == null) {
         statement.bindNull(15);
      } else {
         statement.bindString(15, destinationKind);
      }

      Long lastSyncEpochMs = entry.lastSyncEpochMs;
      if (lastSyncEpochMs == null) {
         statement.bindNull(16);
      } else {
         statement.bindLong(lastSyncEpochMs, 16);
      }

      String lastError = entry.lastError;
      if (lastError == null) {
         statement.bindNull(17);
         return;
      }

      statement.bindString(17, lastError);
   }

   /**
    * Drops every HTTP/1.0 entry, keeps the rest in order and maps each to its toString name; the
    * second list is sized to the filtered count.
    */
   public static ArrayList protocolNames(List protocols) {
      ArrayList filtered = new ArrayList<>();
      Iterator iterator = protocols.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         if ((Protocol)element != Protocol.HTTP_1_0) {
            filtered.add(element);
         }
      }

      ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));

      for(Protocol it : (ArrayList<Protocol>) filtered) {
         names.add(it.toString());
      }

      return names;
   }

   @Override
   public void clear() {
   }

   /**
    * Variant 3 refuses; every other variant returns a new ChannelImpl whatever the capacity and
    * overflow arguments are.
    */
   @Override
   public Channel open(int capacity, int overflowStrategy) {
      switch(this.variant) {
      case 3:
         throw new UnsupportedOperationException();
      default:
         return new ChannelImpl();
      }
   }

   @Override
   public Map asMap() {
      return null;
   }

   /**
    * Variant 3 refuses events; all other variants drop them.
    */
   @Override
   public void dispatch(Event event) {
      switch(this.variant) {
      case 3:
         throw new UnsupportedOperationException();
      default:
         return;
      }
   }

   /**
    * As with dispatch, only variant 3 throws; other variants do nothing.
    */
   @Override
   public void flush() {
      switch(this.variant) {
      case 3:
         throw new UnsupportedOperationException();
      default:
         return;
      }
   }

   @Override
   public void put(String name, String value) {
   }

   /**
    * Variant 24 gives 16; any other variant gives 8.
    */
   public int getDefaultSize() {
      switch(this.variant) {
      case 24:
         return 16;
      default:
         return 8;
      }
   }

   @Override
   public Request build(BuildParams options) {
      return new RequestImpl((Context)options.context, (String)options.name, (RequestOptions)options.options, options.timeout, options.retries);
   }

   private final void reset() {
   }

   private final void handleEvent(Event event) {
   }

   /**
    * The no-argument form uses variant 16. Reading the two statics makes their classes initialize;
    * the values themselves are not kept.
    */
   public HttpUrlUtil() {
      this.variant = 16;
      LoggerCompanion companion = Logger.COMPANION;
      Level defaultLevel = Level.DEFAULT;
   }

   /**
    * Callers pick the variant directly, for example 0 for message digests or 13 for the second key
    * table.
    */
   public HttpUrlUtil(int variant) {
      this.variant = variant;
   }

   /**
    * Type 2 maps to MuxerWriter.HIGH, 1 to LOW, and any other value to Level.DEFAULT.
    */
   @Override
   public Level levelFor(int type) {
      if (type == 2) {
         return MuxerWriter.HIGH;
      }

      if (type == 1) {
         return MuxerWriter.LOW;
      }

      LoggerCompanion companion = Logger.COMPANION;
      return Level.DEFAULT;
   }

   @Override
   public MediaWriter createMuxer(String path) throws MuxerException {
      MediaMuxer muxer;
      try {
         muxer = new MediaMuxer(path, 0);
      } catch (IOException e) {
         throw new MuxerException("Error creating muxer", e);
      }

      return new MuxerWriter(muxer);
   }

   /**
    * Variant 0 returns a MessageDigest and every other variant a Signature; a null provider means
    * the default provider lookup. An unknown algorithm throws NoSuchAlgorithmException.
    */
   @Override
   public Object createInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
      switch(this.variant) {
      case 0:
         return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
      default:
         return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
      }
   }

   @Override
   public ResolvedValue resolve(String keyHex) {
      return ResolvedValues.EMPTY;
   }

   @Override
   public void configure(Map options) {
   }

   /**
    * Identity mapping, as is adjust below.
    */
   @Override
   public int normalize(int value) {
      return value;
   }

   @Override
   public int adjust(int value) {
      return value;
   }

   /**
    * Turns a key event into an edit action, or null when nothing matches. Variant 13 uses a
    * command-key table; every other variant handles Alt and Ctrl shortcuts itself and passes the
    * rest to the fallback instance. Checks run in order, so combined modifiers must be tested
    * before their single parts.
    */
   public EditAction mapKeyEvent(KeyEvent event) {
      int variant = this.variant;
      EditAction selectLineEnd = EditAction.SELECT_LINE_END;
      EditAction selectLineStart = EditAction.SELECT_LINE_START;
      EditAction deletePrevChar = EditAction.DELETE_PREV_CHAR;
      switch(variant) {
      case 13: {
         KeyEventPredicate isCommandPressed = KeyMappings.IS_COMMAND_PRESSED;
         boolean commandPressed = (Boolean)isCommandPressed.invoke(new WrappedKeyEvent(event));
         EditAction redo = EditAction.REDO;
         if (!commandPressed || !event.isShiftPressed()) {
            boolean commandHeld = (Boolean)isCommandPressed.invoke(new WrappedKeyEvent(event));
            EditAction copy = EditAction.COPY;
            EditAction cut = EditAction.CUT;
            EditAction paste = EditAction.PASTE;
            // Command alone: C or Insert copies, V pastes, X cuts, A selects all, Y redoes and Z
            // undoes; any other key gives null.
            if (commandHeld) {
               long key = KeyEvents.keyOf(event);
               if (Keys.matches(key, Keys.C) || Keys.matches(key, Keys.INSERT)) {
                  return copy;
               }

               if (!Keys.matches(key, Keys.V)) {
                  if (Keys.matches(key, Keys.X)) {
                     return cut;
                  }

                  if (Keys.matches(key, Keys.A)) {
                     return EditAction.SELECT_ALL;
                  }

                  if (Keys.matches(key, Keys.Y)) {
                     return redo;
                  }

                  if (Keys.matches(key, Keys.Z)) {
                     return EditAction.UNDO;
                  }

                  return null;
               }
            } else {
               // Ctrl without the command key maps to nothing in this table.
               if (event.isCtrlPressed()) {
                  return null;
               }

               // Shift with arrows, page keys, Home and End selects; Shift+Insert falls through to
               // paste.
               if (event.isShiftPressed()) {
                  long key = KeyCodes.toKey(event.getKeyCode());
                  if (Keys.matches(key, Keys.DIRECTION_LEFT)) {
                     return EditAction.SELECT_LEFT_CHAR;
                  }

                  if (Keys.matches(key, Keys.DIRECTION_RIGHT)) {
                     return EditAction.SELECT_RIGHT_CHAR;
                  }

                  if (Keys.matches(key, Keys.DIRECTION_UP)) {
                     return EditAction.SELECT_UP;
                  }

                  if (Keys.matches(key, Keys.DIRECTION_DOWN)) {
                     return EditAction.SELECT_DOWN;
                  }

                  if (Keys.matches(key, Keys.PAGE_UP)) {
                     return EditAction.SELECT_PAGE_UP;
                  }

                  if (Keys.matches(key, Keys.PAGE_DOWN)) {
                     return EditAction.SELECT_PAGE_DOWN;
                  }

                  if (Keys.matches(key, Keys.MOVE_HOME)) {
                     return selectLineStart;
                  }

                  if (Keys.matches(key, Keys.MOVE_END)) {
                     return selectLineEnd;
                  }

                  if (!Keys.matches(key, Keys.INSERT)) {
                     return null;
                  }
               } else {
                  // No modifier: navigation and editing keys, plus dedicated Cut, Copy and Paste
                  // keys.
                  long key = KeyCodes.toKey(event.getKeyCode());
                  if (Keys.matches(key, Keys.DIRECTION_LEFT)) {
                     return EditAction.LEFT_CHAR;
                  }

                  if (Keys.matches(key, Keys.DIRECTION_RIGHT)) {
                     return EditAction.RIGHT_CHAR;
                  }

                  if (Keys.matches(key, Keys.DIRECTION_UP)) {
                     return EditAction.UP;
                  }

                  if (Keys.matches(key, Keys.DIRECTION_DOWN)) {
                     return EditAction.DOWN;
                  }

                  if (Keys.matches(key, Keys.DIRECTION_CENTER)) {
                     return EditAction.CENTER;
                  }

                  if (Keys.matches(key, Keys.PAGE_UP)) {
                     return EditAction.PAGE_UP;
                  }

                  if (Keys.matches(key, Keys.PAGE_DOWN)) {
                     return EditAction.PAGE_DOWN;
                  }

                  if (Keys.matches(key, Keys.MOVE_HOME)) {
                     return EditAction.LINE_START;
                  }

                  if (Keys.matches(key, Keys.MOVE_END)) {
                     return EditAction.LINE_END;
                  }

                  if (Keys.matches(key, Keys.ENTER) || Keys.matches(key, Keys.NUMPAD_ENTER)) {
                     return EditAction.NEW_LINE;
                  }

                  if (Keys.matches(key, Keys.BACKSPACE)) {
                     return deletePrevChar;
                  }

                  if (Keys.matches(key, Keys.DELETE)) {
                     return EditAction.DELETE_NEXT_CHAR;
                  }

                  if (!Keys.matches(key, Keys.PASTE)) {
                     if (Keys.matches(key, Keys.CUT)) {
                        return cut;
                     }

                     if (Keys.matches(key, Keys.COPY)) {
                        return copy;
                     }

                     if (Keys.matches(key, Keys.TAB)) {
                        return EditAction.TAB;
                     }

                     return null;
                  }
               }
            }

            // Reached by command+V, Shift+Insert and the Paste key.
            return paste;
         }

         // Reached only when command and Shift are both held: Z is redo and every other key gives
         // null.
         if (!Keys.matches(KeyCodes.toKey(event.getKeyCode()), Keys.Z)) {
            return null;
         }

         return redo;
      }
      default: {
         EditAction action;
         // Shift+Alt is tested before Alt alone so the pair is not taken as plain Alt: left and
         // right select to line edges, up and down select to home and end.
         if (event.isShiftPressed() && event.isAltPressed()) {
            long key = KeyCodes.toKey(event.getKeyCode());
            if (Keys.matches(key, Keys.DIRECTION_LEFT)) {
               action = EditAction.SELECT_LINE_LEFT;
            } else if (Keys.matches(key, Keys.DIRECTION_RIGHT)) {
               action = EditAction.SELECT_LINE_RIGHT;
            } else if (Keys.matches(key, Keys.DIRECTION_UP)) {
               action = EditAction.SELECT_HOME;
            } else if (Keys.matches(key, Keys.DIRECTION_DOWN)) {
               action = EditAction.SELECT_END;
            } else {
               action = null;
            }
         } else if (event.isAltPressed()) {
            long key = KeyCodes.toKey(event.getKeyCode());
            if (Keys.matches(key, Keys.DIRECTION_LEFT)) {
               action = EditAction.LINE_LEFT;
            } else if (Keys.matches(key, Keys.DIRECTION_RIGHT)) {
               action = EditAction.LINE_RIGHT;
            } else if (Keys.matches(key, Keys.DIRECTION_UP)) {
               action = EditAction.HOME;
            } else if (Keys.matches(key, Keys.DIRECTION_DOWN)) {
               action = EditAction.END;
            } else {
               action = null;
            }
         } else {
            action = null;
         }

         if (action == null) {
            // Shortcuts not handled here are looked up in the shared mapping.
            KeyMappingRef fallback = PlatformKeyMapping.FALLBACK;
            EditAction commonAction;
            // Same ordering rule: Shift+Ctrl before Ctrl, then Shift, then Alt. Ctrl moves or
            // deletes by word and paragraph, Ctrl+H deletes the previous char, Shift+Home/End
            // selects to the line edge, and Alt+Backspace/Delete deletes to the line start or end.
            if (event.isShiftPressed() && event.isCtrlPressed()) {
               long key = KeyCodes.toKey(event.getKeyCode());
               if (Keys.matches(key, Keys.DIRECTION_LEFT)) {
                  commonAction = EditAction.SELECT_LEFT_WORD;
               } else if (Keys.matches(key, Keys.DIRECTION_RIGHT)) {
                  commonAction = EditAction.SELECT_RIGHT_WORD;
               } else if (Keys.matches(key, Keys.DIRECTION_UP)) {
                  commonAction = EditAction.SELECT_PREV_PARAGRAPH;
               } else if (Keys.matches(key, Keys.DIRECTION_DOWN)) {
                  commonAction = EditAction.SELECT_NEXT_PARAGRAPH;
               } else {
                  commonAction = null;
               }
            } else if (event.isCtrlPressed()) {
               long key = KeyCodes.toKey(event.getKeyCode());
               if (Keys.matches(key, Keys.DIRECTION_LEFT)) {
                  commonAction = EditAction.LEFT_WORD;
               } else if (Keys.matches(key, Keys.DIRECTION_RIGHT)) {
                  commonAction = EditAction.RIGHT_WORD;
               } else if (Keys.matches(key, Keys.DIRECTION_UP)) {
                  commonAction = EditAction.PREV_PARAGRAPH;
               } else if (Keys.matches(key, Keys.DIRECTION_DOWN)) {
                  commonAction = EditAction.NEXT_PARAGRAPH;
               } else if (Keys.matches(key, Keys.H)) {
                  commonAction = deletePrevChar;
               } else if (Keys.matches(key, Keys.DELETE)) {
                  commonAction = EditAction.DELETE_NEXT_WORD;
               } else if (Keys.matches(key, Keys.BACKSPACE)) {
                  commonAction = EditAction.DELETE_PREV_WORD;
               } else if (Keys.matches(key, Keys.DESELECT_KEY)) {
                  commonAction = EditAction.DESELECT;
               } else {
                  commonAction = null;
               }
            } else if (event.isShiftPressed()) {
               long key = KeyCodes.toKey(event.getKeyCode());
               if (Keys.matches(key, Keys.MOVE_HOME)) {
                  commonAction = selectLineStart;
               } else if (Keys.matches(key, Keys.MOVE_END)) {
                  commonAction = selectLineEnd;
               } else {
                  commonAction = null;
               }
            } else if (event.isAltPressed()) {
               long key = KeyCodes.toKey(event.getKeyCode());
               if (Keys.matches(key, Keys.BACKSPACE)) {
                  commonAction = EditAction.DELETE_FROM_LINE_START;
               } else if (Keys.matches(key, Keys.DELETE)) {
                  commonAction = EditAction.DELETE_TO_LINE_END;
               } else {
                  commonAction = null;
               }
            } else {
               commonAction = null;
            }

            // Keys still unmapped go to the fallback target, which must be an HttpUrlUtil; its own
            // variant decides the result.
            if (commonAction == null) {
               action = ((HttpUrlUtil)fallback.target).mapKeyEvent(event);
            } else {
               action = commonAction;
            }
         }

         return action;
      }
      }
   }
}
