/*
 * Loads smiley definitions from /smiles.txt and frames from /smiles.png into one shared instance,
 * then lets text renderers find a smiley text at a position and fetch its frame. The text resource
 * starts with a decimal header giving the frame size, followed by the definition list.
 * parseSmileList turns that list into entries (code, name, description) and texts (text, code).
 * The first character of each text is gathered into firstChars, so indexAt only tries texts that
 * can match. image stays null until a load succeeds, and isLoaded and isReady report that. show
 * builds a single SmileView from the loaded arrays the first time it is needed.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

/**
 * 处理表情图像
 */
public final class SmileRegistry {
	private Bitmap image;
	private int[] codes;
	private String[] names;
	private String[] descriptions;
	private String firstChars;
	private int[] indices;
	private String[] texts;
	public static SmileRegistry instance;
	
	
	static {
		MultiME.classLoaded("ct");
		instance=new SmileRegistry();
	}
	
	private SmileRegistry() {}
	
	private static void parseSmileList(final String source,final Vector texts,final Vector entries){
		Integer integer=new Integer(0);
		
		int wordStart=0;
		int state=0;
		int index=0;
		String word="";
		// The test runs to index == length so that a synthetic '\n' flushes a last line that has
		// no newline.
		while ((index<=source.length())) {
			final char c;
			if (index<source.length())
				c=source.charAt(index);
			else c='\n';
			
			// '\r' is skipped without changing state, so CRLF and LF line ends parse the same.
			if ('\r'==c){
				index++;
			}else{
				switch (state) {
					case 0:
				
					if ('"'==c) {
						state=4;
						wordStart=index+1;
					}else if ((' ' != c)&&('\n' !=c)) {
						 state=1;
                         wordStart=index;
					}
					break;
					case 1:
					if (' ' == c) {
						state=2;
						word= source.substring(wordStart, index).trim();
                        wordStart=index + 1;
                        try {
							Integer.parseInt(word);
						} catch (Exception ex) {
							// A first token that is not a number is itself taken as the
							// description, and parsing goes straight to reading the text.
							state=5;
						}
					}
					break;
					case 2:
					if ('"' == c) {
						state=4;
						wordStart=index+1;
						break;
					}
					if (' ' !=c) {
						state=3;
						wordStart=index;
					}
					break;
					case 3:
					if (' '==c) {		
						state=5;
						word=source.substring( wordStart, index).trim();
						wordStart=index+1;
					}
					break;
					case 4:
					if ('"' == c) {
						state=5;
						word=source.substring(wordStart, index ).trim();
						wordStart= index + 1;
					}
					break;
					case 5:
					switch(c){
						case '\n':
						state=0;
						String currentWord;
						currentWord= source.substring(wordStart, index).trim();
						// An empty text adds nothing, but the counter below still advances, so the
						// next line gets a new code.
						if (0 == currentWord.length()) {
							
						} else {
							entries.addElement(new      Object[]{integer, 
                                                                 currentWord, 
                                                                word});
                            texts.addElement(new        Object[]{currentWord, 
                                															integer});
                            if (0 == word.length())
                                word= currentWord;
                        }
                        integer= new Integer(integer.intValue() + 1);
                    
						break;
						case ',':
						currentWord= 
                        		source.substring(wordStart, index).trim();
                        if (0 != currentWord.length()) {
                            state= 6;
                            entries.addElement(new      Object[]{integer, 
                                                                 currentWord, 
                                                                word});
                            texts.addElement(new        Object[]{currentWord, 
                                                                integer});
                            if (0 == word.length())
                                word= currentWord;
                        }
                        wordStart= index + 1;
						break;
					}
					break;
					case 6:
					switch (c){
						case '\n':
						state= 0;
                        String currentWord= 
                        		source.substring(wordStart, index).trim();
                        // Aliases are kept only when they are 1 to 29 characters long; only the
                        // first text on a line becomes an entry.
                        if (currentWord.length() > 0 &&
                            currentWord.length() < 30)
                            texts.addElement(new  Object[] {currentWord, 
                                                                integer});
                        integer= new Integer(integer.intValue() + 1);
                        break;
                    case ',':
                        currentWord=
                        		source.substring(wordStart, index).trim();
                        if (currentWord.length() > 0 &&
                            currentWord.length() < 30)
                            texts.addElement(new  Object[] {currentWord, 
                                                            integer});
                        wordStart= index + 1;
					}
				}
				index++;
			}
		}
	}
	
    public final void load() {
    	boolean ok=false;
    	try {
    		// An exception from loadSmiles is treated like a false result and leaves codes, names,
    		// descriptions and image null.
    		ok=this.loadSmiles();
    	}catch (Exception ex) {}
    	if (!ok){
    		this.codes=null;
            this.names=null;
            this.descriptions=null;
            this.image=null;
    	}
    }
	
    private boolean loadSmiles() {
    	this.image= null;
    	Vector texts=new Vector();
    	Vector entries=new Vector();
    	java.io.InputStream smilesStream=MultiME.getResourceAsStream(getClass(), 
    														  "/smiles.txt", "ct");
		if (smilesStream==null) return false;
		Bitmap smilesImage=null;
		try {
			java.io.DataInputStream smilesDataInput=new java.io.DataInputStream
															(smilesStream);
			// The header number is used as both the width and the height of each frame cut from
			// the bitmap.
			int imageDimension=parseHeader(smilesDataInput);
			Bitmap loadedImage=new Bitmap();
			loadedImage.load("/smiles.png",imageDimension,imageDimension);
			smilesImage=loadedImage;
			java.io.ByteArrayOutputStream smilesBytes=new java.io.ByteArrayOutputStream();
			// Copies the rest of the stream, after the header line, as the definition text.
			for(int b;-1!=(b=smilesDataInput.read());) smilesBytes.write(b);
			byte[] smilesData=smilesBytes.toByteArray();
			parseSmileList(Codec.fromBytes(smilesData, smilesData.length),texts,entries);
			smilesDataInput.close();
		}catch(Exception ex) {}
		try{
			smilesStream.close();
		}catch (Exception ex) {}	
		// If reading failed before the bitmap was created, smilesImage is null and the exception
		// goes up to load. A bitmap with no frames makes the load fail.
		if (0==smilesImage.getFrameCount()) return false;
		
		int entriesSize=entries.size();
		this.codes=new int[entriesSize];
		this.names=new String[entriesSize];
		this.descriptions =new String[entriesSize];
		for(int i=0;i<entriesSize;i++){
			final Object[] objects=(Object[])entries.elementAt(i);
			this.codes[i]=((Integer) objects[0]).intValue();
			this.names[i]=(String)objects[1];
			this.descriptions[i]=(String)objects[2];
		}
		int textsSize=texts.size();
		this.texts=new String[textsSize];
		this.indices=new int[textsSize];
		StringBuffer stringBuffer;
		stringBuffer=new StringBuffer(texts.size());
		for(int i=0;i<textsSize;i++){
			Object[] objects=(Object[]) texts.elementAt(i);
			this.texts[i]=(String) objects[0];
			this.indices[i]=((Integer)objects[1]).intValue();
			// The parser only adds non-empty texts, so charAt(0) exists, and firstChars ends up
			// with one character per entry of texts.
			stringBuffer.append(this.texts[i].charAt(0));
		}
		this.firstChars=stringBuffer.toString();
		
		System.gc();
		// image is assigned last, so isLoaded turns true only after all the tables are filled.
		this.image=smilesImage;
		return true;
		
		
	}
	

    public static final boolean isLoaded() {
        return (null != instance.image);
    }
    
    public final boolean isReady() {
        return (this.image != null);
    }
    
    private static int parseHeader(java.io.DataInputStream smilesDataInputStream) throws java.io.IOException {
        
        int value=0;
        
        // Reads leading decimal digits, so "16" followed by a space gives 16. A non-digit first
        // byte gives 0. The rest of the line up to byte 10 is then skipped, and a missing newline
        // ends in an EOFException.
        int ch=smilesDataInputStream.readByte();
        while (ch>='0' && ch<='9'){
        	value=value*10+(ch-'0');
        	ch=smilesDataInputStream.readByte();
        }
        while(ch!=10){
         	ch=smilesDataInputStream.readByte();
        }
        return value;
    }

    public final int indexAt(String text, int pos) {
        // Tries each text whose first character matches the one at pos, in file order, and returns
        // the first that matches in full. For example, with texts ":)" then ":-)", the input ":-)"
        // at 0 skips index 0 and returns 1.
        for (int firstCharIndex =
				this.firstChars.indexOf(text.charAt(pos));
             (-1 != firstCharIndex);
             firstCharIndex = this.firstChars.indexOf(text.charAt(pos), firstCharIndex + 1))
            if (text.startsWith(texts[firstCharIndex], pos))
                return firstCharIndex;
        return -1;
    }


    public final SmileImage getImage(int index)	 {
        // The text index is mapped through indices to the frame of its line.
        return image.getFrame(this.indices[index]);
    }

    public final String getText(int index) {
        return this.texts[index];
    }

    private static SmileView view;
    public static void show(FormItem handler) {
        if (!isLoaded()) return;
        // The view is built once from the loaded arrays and reused; each call only swaps its
        // listener.
        if (SmileRegistry.view == null)
            SmileRegistry.view = new SmileView(instance.image, 
                                               instance.descriptions, 
                                               instance.names);
        SmileRegistry.view.setListener(handler);
        SmileRegistry.view.show();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ct");
        instance=new SmileRegistry();
    }

    public static void staticSuperCleaningRoutine() {
        // Dropping the view makes the next show build a fresh one.
        view=null;
    }
}
