/*
 * Fixed header panel with two column labels, laid out by absolute pixel bounds (null layout),
 * positioned over the product-type and description fields of each product row.
 */
package renvovo.productosATransferir;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloProductosTransferencia extends JPanel{
	
	private JLabel titulo1;
	private JLabel titulo2;
	
	public TituloProductosTransferencia() {
	
		
		setLayout(null);
		setPreferredSize(new Dimension(500,40));
		setBounds(1,10,780,40);
		setOpaque(true);
		
		titulo1=new JLabel("Tipo de Producto");
		
		titulo2=new JLabel("Descripción");

		add(titulo1);
		titulo1.setBounds(90,5,190,30);		
		
		add(titulo2);
		titulo2.setBounds(350,5,80,30);		
		
	

		setVisible(true);
	}

}
