package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A drawn screen. Keys reach onKeyPressed with the key's id, its game action and how often it
 * was pressed in a row: 1 on a first press, more while it repeats.
 */
public abstract class BaseView extends Canvas implements Screen {
	/** Set when the content changed and must be laid out again before it is drawn. */
	public boolean dirty;
	private int numPresses;

	protected final void keyPressed(int keyCode) {
		this.numPresses = 0;
		keyRepeated(keyCode);
	}

	protected final void keyRepeated(int keyCode) {
		// The clear key (Backspace in MicroEmulator) has its own id; the others keep their code.
		int id = (-8 == keyCode) ? 1048578 : keyCode;
		onKeyPressed(id, getGameAction(keyCode), ++this.numPresses);
	}

	protected abstract void onKeyPressed(int id, int extra, int numPresses);

	public void show() {
		Ui.getInstance().show(this);
	}

	public void close() {
		Ui.getInstance().close(this);
	}
}
