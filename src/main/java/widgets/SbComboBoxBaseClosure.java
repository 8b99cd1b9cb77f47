package widgets;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SbComboBoxBaseClosure extends KeyAdapter {
	final SbComboBoxBase comboBase;
	
	
	
	// ================================================================================
	// Constructors
	// ================================================================================
	/**
	 * Creates a new SbComboBoxBaseClosure object.
	 * 
	 * @param base  combo al que pertenece el listener
	 */
	SbComboBoxBaseClosure(SbComboBoxBase base) {
		comboBase = base;
	}

	
	
	/**
	 * Metodo que se ejecuta cuando es presionada una tecla 
	 * <ul>
	 * 	<li> Muestra el popup si el combo es visualizable </li>
	 * 	<li> Oculta el popup al presionar ENTER si el combo es multilinea </li>
	 * </ul>
	 * @param   e  evento de teclado
	 */
	public void keyPressed(KeyEvent e) {
		if (comboBase.isDisplayable()) {
			comboBase.setPopupVisible(true);
		}
		if( comboBase.isMultilinea() && e.getKeyCode() == KeyEvent.VK_ENTER ){
			comboBase.setPopupVisible(false);
		}
	}

	
}// SbComboBoxBaseClosure
