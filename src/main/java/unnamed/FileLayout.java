package unnamed;

import java.io.IOException;

/**
 * Layout of an ELF file as its readers fill it: the header, program headers, section headers and
 * dynamic entries.
 */
public interface FileLayout {

    abstract class Header {
        public boolean bigEndian;
        public int type;
        public long phoff;
        public long shoff;
        public int phentsize;
        public int phnum;
        public int shentsize;
        public int shnum;
        public int shstrndx;

        public abstract Entry readSection(long pos, int i) throws IOException;

        public abstract Chunk readSegment(long pos) throws IOException;

        public abstract LayoutEntry readSymbol(int i) throws IOException;
    }

    /** A program header. */
    abstract class Chunk {
        public long type;
        public long offset;
        public long virtualAddress;
        public long memorySize;
    }

    /** A dynamic entry. */
    abstract class Entry {
        public long tag;
        public long value;
    }

    /** A value read from a section header. */
    abstract class LayoutEntry {
        public long value;
    }
}
