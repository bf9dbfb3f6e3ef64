/*
 * Reads packed resources from the JAR. readArray walks a file of numbered blocks, leaves the
 * chosen block's dimensions in width, height and depth, and decodes its values. The get methods
 * call it and reshape the result into one-, two- or three-dimensional arrays, kept in fields that
 * each call overwrites. loadImages reads an image pack and builds Image objects into an array that
 * the caller supplies. The stream and byte buffer that loadImages uses are static, so every
 * instance shares them.
 */
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class ResourceLoader 
{

	byte dimensionCount;

	int width;
	int height;
	int depth;
	int[] flatData;
	int[][] data2D;
	int[][][] data3D;
	private static byte[] byt;
	private static InputStream is;
	public int[] imageSizes;

	public void loadArray(int blockNumber)
	{
		flatData = readArray("/res/gamedata.c", blockNumber);
	}

	public void load2D(int blockNumber)
	{
		int[] temp;

		temp = readArray("/res/gamedata.c", blockNumber);

		// Values are laid out with height varying fastest: with height 3, index 7 goes to x 2, y
		// 1.
		data2D = new int[width][height];

		for (int index = 0; index < temp.length; index++)
		{
			int x = index / height;
			int y = index % height;

			data2D[x][y] = temp[index];
		}
	}

	public void load3D(int blockNumber)
	{
		int[] temp;

		temp = readArray("/res/gamedata.c", blockNumber);
		int count = 0;

		// Same order as load2D, with depth varying fastest, then height.
		data3D = new int[width][height][depth];

		for (int x = 0; x < width; x++)
		{
			for (int y = 0; y < height; y++)
			{
				for (int z = 0; z < depth; z++)
				{
					data3D[x][y][z] = temp[count];
					count++;
				}
			}
		}
	}

	public int[] getArray(int blockNumber)
	{
		loadArray(blockNumber);
		return flatData;
	}

	public int[][] get2D(int blockNumber)
	{
		load2D(blockNumber);
		return data2D;
	}

	public int[][][] get3D(int blockNumber)
	{
		load3D(blockNumber);
		return data3D;
	}

	// Skips to block blockNumber (1-based), reads its dimensions and
	// decodes its packed values (-128 marks a run of 16-bit values or a repeated byte).
	public int[] readArray(String resourceName, int blockNumber)
	{
		DataInputStream dis = new DataInputStream(this.getClass().getResourceAsStream(resourceName));
		try {
			int sizeToSkip = 0;
			dimensionCount = 0;

			// With blockNumber 3, the headers of blocks 1 and 2 are read and their payloads
			// skipped, then block 3's header is read and the loop ends. A blockNumber below 1
			// never reaches 1, so reading runs into the end of the stream and null is returned.
			do {
				width = 1;
				height = 1;
				depth = 1;
				dimensionCount = dis.readByte();

				// 16-bit values are stored low byte first
				switch (dimensionCount) {
				case 1:
					// The high byte is read signed, so each value spans -32768 to 32767; for
					// example, bytes 0x34 0x12 give 0x1234.
					width = dis.readByte() & 255 | dis.readByte() << 8;
					sizeToSkip = dis.readByte() & 255 | dis.readByte() << 8;
					break;
				case 2:
					width = dis.readByte() & 255 | dis.readByte() << 8;
					height = dis.readByte() & 255 | dis.readByte() << 8;
					sizeToSkip = dis.readByte() & 255 | dis.readByte() << 8;
					break;
				case 3:
					width = dis.readByte() & 255 | dis.readByte() << 8;
					height = dis.readByte() & 255 | dis.readByte() << 8;
					depth = dis.readByte() & 255 | dis.readByte() << 8;
					sizeToSkip = dis.readByte() & 255 | dis.readByte() << 8;
					break;
				}

				// Skips the payload of every block before the selected one. After the loop, width,
				// height and depth describe the selected block. An unknown dimension count leaves
				// the dimensions at 1 and reuses the previous skip size.
				if (blockNumber != 1) {
					dis.skipBytes(sizeToSkip);
				}
			} while (blockNumber-- != 1);

			
			int totalSize = width * height * depth;
			int[] outputArray = new int[totalSize];

			int index = 0;
			while (index < outputArray.length) {
				byte currentByte = dis.readByte();
				// Example: bytes -128, 3, 4, 7 write four entries of 7. Counts are signed bytes,
				// so a run holds at most 127 values, and an unknown mode byte leaves one entry at
				// 0.
				if (currentByte == -128) {
					switch (dis.readByte()) {
					case 2:
						int count2 = dis.readByte();
						for (int i = 1; i <= count2; i++) {
							outputArray[index] = dis.readByte() & 255 | dis.readByte() << 8;
							index++;
						}
						// Steps back one because the shared index++ below also runs after every
						// run.
						index--;
						break;
					case 3:
						int count3 = dis.readByte();
						byte repeatedByte = dis.readByte();
						for (int i = 1; i <= count3; i++) {
							outputArray[index] = repeatedByte;
							index++;
						}
						index--;
						break;
					}
				} else {
					outputArray[index] = currentByte;
				}
				index++;
			}

			return outputArray;

		} catch (EOFException e) {
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Pack layout: image count, 16-bit sizes (low byte first), then each image
	// followed by one separator byte.
	public void loadImages(Image[] imageGroup, String resName, int startPos, int slotCount) 
	{
	
		DataInputStream dis;	
		try {
			
			is = this.getClass().getResourceAsStream(resName);
			dis = new DataInputStream(is);

			int imgCount = dis.readUnsignedByte();

			imageSizes = new int[imgCount];

			for (int i = 0; i < imgCount; i++) {

				imageSizes[i] = dis.readByte() & 255 | dis.readByte() << 8;
			}

			// Images before startPos are passed over, each together with its separator byte.
			for (int j= 0; j < startPos; j++) {
				dis.skip(imageSizes[j]);
				dis.skip(1);
				
			}

			
			// The pack must hold startPos + slotCount images, and imageGroup must have at least
			// slotCount slots. Any failure is caught and printed, leaving the remaining slots as
			// they were.
			for (int i = 0; i < slotCount; i++) {

		
				byt = new byte[imageSizes[i+startPos]];
			
				dis.readFully(byt);
				
				imageGroup[i] = Image.createImage(byt, 0, byt.length);
				
		


				dis.readByte();

			
				
				
			}

			
		} catch(Exception e)
		{
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
