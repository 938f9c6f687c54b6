/*
 * Reads one fixed-size table entry: entry i of a table starting at entryBase occupies 16 bytes,
 * the first 8 read as the tag and the next 8 as the value, both using the header's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EntryPair extends FileLayout.Entry {
   public EntryPair(DataSource2 dataSource2, FileLayout.Header header, long entryBase, int i) throws IOException {
      ByteBuffer byteBuffer = ByteBuffer.allocate(8);
      byteBuffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      // For entryBase 100 and i 3 the entry starts at 148 and its value at 156; i*16 is multiplied
      // as an int before widening to long.
      long entryOffset = entryBase + (long)(i * 16);
      this.tag = dataSource2.readLong(byteBuffer, entryOffset);
      this.value = dataSource2.readLong(byteBuffer, entryOffset + 8L);
   }
}
