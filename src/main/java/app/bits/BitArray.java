/*
 * Growable sequence of bits packed into an int array, with bit i stored in word i/32 at position
 * i&31. size counts the bits appended so far, and ensureCapacity grows the array so that every
 * append path has room. addBit is the single writer that the other appends go through.
 */
package app.bits;

import java.util.Arrays;

public final class BitArray implements Cloneable {
    /**
     * Number of valid bits; words past it are capacity only.
     */
    private int size;
    private int[] bits;

    public BitArray() {
        this.size = 0;
        // One word gives an initial capacity of 32 bits.
        this.bits = new int[1];
    }

    public final void addBit(boolean bit) {
        this.ensureCapacity(this.size + 1);
        if (bit) {
            int[] words = this.bits;
            int index = this.size;
            int wordIndex = index / 32;
            // Example: index 37 goes to word 1 with mask 1<<5 = 32.
            words[wordIndex] |= 1 << (index & 31);
        }

        // A false bit only advances size; it relies on the unused part of the word already being
        // zero.
        ++this.size;
    }

    public final void appendAll(BitArray other) {
        int otherSize = other.size;
        // Capacity is reserved once, and otherSize is read before the loop, so appending an array
        // to itself stops after doubling it.
        this.ensureCapacity(this.size + otherSize);

        for (int i = 0; i < otherSize; i++) {
            this.addBit(other.getBit(i));
        }
    }

    @Override
    public final Object clone() {
        // The word array is copied so the clone and the original never share storage.
        int[] bitsCopy = (int[]) this.bits.clone();
        int sizeCopy = this.size;
        BitArray copy = new BitArray(0);
        copy.bits = bitsCopy;
        copy.size = sizeCopy;
        return copy;
    }

    public final void appendBits(int value, int numBits) {
        // numBits 0 passes the check and appends nothing.
        if (numBits >= 0 && numBits <= 32) {
            this.ensureCapacity(this.size + numBits);

            for (int bitIndex = numBits; bitIndex > 0; --bitIndex) {
                // Takes the low numBits bits, highest first: value 5 with numBits 3 appends 1, 0,
                // 1, and higher bits of value are ignored.
                boolean bit = (value >> (bitIndex - 1) & 1) == 1;
                this.addBit(bit);
            }

        } else {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
    }

    public final void ensureCapacity(int capacity) {
        int[] bits = this.bits;
        int bitsSize = bits.length;
        // Compares against length*32: with one word, capacity 33 gives new int[(33+31)/32] =
        // int[2], sized exactly with no headroom.
        if (capacity > bitsSize << 5) {
            int[] newBits = new int[(capacity + 31) / 32];
            System.arraycopy(bits, 0, newBits, 0, bitsSize);
            this.bits = newBits;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof BitArray)) {
            return false;
        } else {
            BitArray otherBitArray = (BitArray) other;
            // Arrays.equals also compares array lengths, so equality needs the same word count as
            // well as the same bits and size.
            return this.size == otherBitArray.size && Arrays.equals(this.bits, otherBitArray.bits);
        }
    }

    public final boolean getBit(int index) {
        // Does not check size: an index past size but inside the array reads 0, and one past the
        // array throws ArrayIndexOutOfBoundsException.
        return (this.bits[index / 32] & 1 << (index & 31)) != 0;
    }

    @Override
    public final int hashCode() {
        int sizeHash = 31 * this.size;
        return Arrays.hashCode(this.bits) + sizeHash;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getSizeInBytes() {
        // Rounds up: 9 bits need 2 bytes.
        return (this.size + 7) / 8;
    }

    public final void xor(BitArray other) {
        // Equal bit counts are required; the result overwrites this array and leaves other
        // unchanged.
        if (this.size != other.size) {
            throw new IllegalArgumentException("Sizes don't match");
        } else {
            int i = 0;

            for (int bitsSize = this.bits.length; i < bitsSize; ++i) {
                this.bits[i] = this.bits[i] ^ other.bits[i];
            }

        }
    }

    @Override
    public final String toString() {
        // Presized for one character per bit plus one space per 8-bit group.
        StringBuilder stringBuilder = new StringBuilder(1 + this.size + this.size / 8);

        for (int i = 0; i < this.size; ++i) {
            // A space precedes every group of 8, the first included: ten set bits print as "
            // XXXXXXXX XX".
            if ((i & 7) == 0) {
                stringBuilder.append(' ');
            }

            stringBuilder.append(this.getBit(i) ? 'X' : '.');
        }

        return stringBuilder.toString();
    }

    // Leaves both fields unset; clone() assigns them right after.
    public BitArray(int ignored) {}
}
