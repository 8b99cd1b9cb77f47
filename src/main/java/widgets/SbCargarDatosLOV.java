/*
 * Shows a frame with a single-selection list loaded from a query, a text filter and Accept and
 * Cancel buttons. Each constructor loads the rows, which also builds the components, then lays
 * them out, disables the calling form and shows the frame. Rows are kept in parallel lists of ids,
 * descriptions and anexos: the fixed copies hold every row, the working copies hold the rows
 * shown. Accept copies the selected row's anexos into the given fields in order and marks them
 * modified; Accept with a selection, Cancel and closing the window re-enable the form.
 */
package widgets;

import conexion.ConexionHsqldbFD;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import ralvoto.SbForma;

public class SbCargarDatosLOV extends JFrame implements ActionListener{
    private SbForma boxLOV = null;
    private SbCampo[] sbcampos = null;
    private JPanel jpFiltro,jpAceptaCancela;
    private JTextField jtFiltro;
    private JLabel jlFiltro;
    private JList jlLista;
    private JButton jbFiltro,jbAceptar,jbCancelar;
    private JScrollPane panelTabular;
    private ArrayList descripciones;
    private ArrayList descripcionesFijas;
    private DefaultListModel listModel;
    private ArrayList ids = null;
    private ArrayList idsFijas = null;
    private ArrayList valoresAnexos = null;
    /**
     * Null until the first filter; from then on aceptarElemento reads anexos from here instead of
     * from valoresAnexos.
     */
    private ArrayList anexosFiltrados = null;

    /**
     * Constructor
     *
     */
    public SbCargarDatosLOV(SbForma boxLOV,String nombreArchivo, Object[] valores, Object[] campos, SbCampo[] sbcampos, String[] anexos) {
        this.boxLOV = boxLOV;
        this.sbcampos = sbcampos;
        ids = new ArrayList();
        descripciones = new ArrayList();
        idsFijas = new ArrayList();
        descripcionesFijas = new ArrayList();
        valoresAnexos = new ArrayList();
        // Must run before the lines below, because it calls iniciarComponentes, which creates the
        // panels, buttons and list model they use.
        cargarComboArchivo(nombreArchivo,valores,campos,anexos);
        jpFiltro.add(jlFiltro);
        jpFiltro.add(jtFiltro);
        jpFiltro.add(jbFiltro);
        jpAceptaCancela.add(jbAceptar);
        jpAceptaCancela.add(jbCancelar);
        jlLista = new JList(listModel);
        jlLista.setBorder(BorderFactory.createRaisedBevelBorder());
        jlLista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        panelTabular = new JScrollPane(jlLista);
        getContentPane().add("North",jpFiltro);
        getContentPane().add("Center",panelTabular);
        getContentPane().add("South",jpAceptaCancela);
        // The form stays disabled until a selection is accepted, Cancel is pressed or the window
        // is closed.
        setHabilitar(false, this.boxLOV);
        setVisible(true);
    }

    public void setHabilitar(boolean valor, SbForma forma) {
          SbForma tmp = forma;
          tmp.setEnabled(valor);
    }
    /**
     * Propagar (volcar) la informacion guardada en los arrays en el jlLista
     *
     */
    private void cargarLista(){
        // Rebuilds the model from the working descriptions, so list index i matches index i of the
        // working lists, which aceptarElemento relies on.
        listModel.clear();
        for(int i=0;i<descripciones.size();i++){
            listModel.addElement(descripciones.get(i));
        }
    }

    /**
     * Metodo para inicializar los componentes visuales
     *
     */
    private void iniciarComponentes(){
        jpFiltro = new JPanel();
        jpAceptaCancela = new JPanel();
        jlFiltro = new JLabel("Buscar:");
        jbFiltro = new JButton("Filtrar");
        jbAceptar = new JButton("Aceptar");
        jbCancelar = new JButton("Cancelar");
        jtFiltro = new JTextField(30);
        listModel = new DefaultListModel();
        jbFiltro.addActionListener(this);
        jbAceptar.addActionListener(this);
        jbCancelar.addActionListener(this);
        getContentPane().setLayout(new BorderLayout());
        setSize(new Dimension(500,500));
        setLocationRelativeTo(null);
    }
    
    /**
     * Metodo actionPerformed para recibir eventos de botones
     *
     */
    public void actionPerformed(ActionEvent evento){
        if (evento.getSource().equals(jbFiltro)){
            filtrarLista();
        } else if (evento.getSource().equals(jbAceptar)){
            aceptarElemento();
        } else if (evento.getSource().equals(jbCancelar)){
            setHabilitar(true, boxLOV);
            setVisible(false);
            dispose();
        }
    }
    /**
     * Accion ejecutada al seleccionar un elemento del Combo
     *
     */
    private void aceptarElemento(){
        // With no selection nothing happens; the frame stays open and the form stays disabled.
        if (jlLista.getSelectedValue() != null){
            setHabilitar(true, boxLOV);
            ArrayList temp = null;
            // Index 0 is the blank placeholder row whose anexos are null, so choosing it skips the
            // loop: the form is re-enabled and the frame closes with the fields unchanged.
            temp = (ArrayList)(anexosFiltrados != null ? anexosFiltrados : valoresAnexos).get(jlLista.getSelectedIndex());
            ((SbTextField)sbcampos[0]).requestFocus();
            // Field i receives anexo i as text, so each row needs at least as many anexos as there
            // are fields.
            for (int i=0;temp != null && i<sbcampos.length;i++){
                sbcampos[i].setValor(temp.get(i).toString());
				// setValor clears the dirty flag in the field classes, so it is set back to true
				// afterwards.
				sbcampos[i].setModificado(true);					
            }
            setVisible(false);
            dispose();
        };
    }

    /**
     * Método para extraer nombres
     *
     */
    /* Reparte el nombre y apellidos de una persona en las tres primeras posiciones del arreglo,
     * segun la cantidad de palabras encontradas
     */   
    private void extraerNombres(ArrayList pl, ArrayList temp) {
        int caso = 0;
        if (pl.size() > 0) {
            caso = pl.size();
            switch(caso){
                case (2):
                            temp.set(0, pl.get(0).toString());
                            temp.set(1, pl.get(1).toString());
                            temp.set(2,"");
                            break;

                case 3:     temp.set(0, pl.get(0).toString());
                            temp.set(1, pl.get(1).toString());
                            temp.set(2, pl.get(2).toString());
                            break;

                // Four words: the first two are joined, e.g. w1 w2 w3 w4 gives "w1 w2", "w3",
                // "w4". Other counts leave temp unchanged, and temp must already hold three
                // entries for set to work.
                case 4:     temp.set(0, pl.get(0).toString() + " " + pl.get(1).toString());
                            temp.set(1, pl.get(2).toString());
                            temp.set(2, pl.get(3).toString());
                            break;
            }

        }
    }
    
    /**
     * Método processWindowEvent para darle tratamiento a diferentes eventos de componestes de la ventana
     *
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window counts as cancelling: the form is re-enabled and the frame released.
        if (e.getID()==WindowEvent.WINDOW_CLOSING) {
            setHabilitar(true, boxLOV);
            setVisible(false);
            dispose();
        }
    }
    /**
     * Metodo de filtrado de datos en un combo, indice descripciones
     */
    private void filtrarLista(){
        // Starts from the fixed lists, so each filter applies to all rows, not to the previous
        // result.
        ArrayList tmpDesc = getDescripciones();
        ArrayList tmpIds = getIds();
        String valorDesc = null;
        String valorFiltro = null;
        descripciones = new ArrayList();
        ids = new ArrayList();
        anexosFiltrados = new ArrayList();
        for(int i=0;i<getDescripciones().size();i++){
            valorDesc = new String(tmpDesc.get(i).toString().trim());
            valorFiltro = new String(jtFiltro.getText().trim());
            // Case-insensitive substring match on trimmed text, e.g. "per" matches "Lopez Perez";
            // an empty filter matches every row, including the blank placeholder.
            if (valorDesc.toLowerCase().indexOf(valorFiltro.toLowerCase()) != -1){
                descripciones.add(tmpDesc.get(i));
                ids.add(tmpIds.get(i));
                // Index i is aligned across all three lists because addElemento appends to each of
                // them together.
                anexosFiltrados.add(valoresAnexos.get(i));
            }
        }
        cargarLista();
    }

    /**
     * Método get descripciones
     * entrega el arreglo de valores de los nombres de la consulta
     */
    public ArrayList getDescripciones(){
        return descripcionesFijas;
    }

    /**
     * Método get ids
     * entrega el arreglo de valores de los ids de la consulta
     */
    public ArrayList getIds(){
        return idsFijas;
    }

    /**
     * Appends to the working lists, the fixed lists and the anexos at the same index, keeping them
     * parallel.
     */
    public void addElemento(String desc, String id, ArrayList anexos){
        ids.add(id);
        descripciones.add(desc);
        idsFijas.add(id);
        descripcionesFijas.add(desc);
        valoresAnexos.add(anexos);
    }

	/**
	 * Carga la lista con el resultado de la consulta definida en el archivo indicado, usando los valores
	 * y campos entregados como parametros. De cada fila se guardan como anexos las columnas nombradas en
	 * <code>valoresAnexos</code>; la descripcion y el id salen de las columnas DESCRIPCION e ID.
	 */    
    public void cargarComboArchivo(String nombreArchivo, Object[] valores, Object[] campos, String[] valoresAnexos){
        try{
            ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(nombreArchivo,valores,campos); 
            // Placeholder row at index 0 with an empty description, id "-1" and null anexos.
            addElemento("",new Integer(-1).toString(),null);
            while(resultado.next()){
                ArrayList anexos = new ArrayList();
                // Each named column is read by name; SQL nulls are stored as "" so that later
                // toString calls work.
                for(int i=0;i<valoresAnexos.length;i++){
                    if(resultado.getObject(valoresAnexos[i])!=null){
                        anexos.add(resultado.getObject(valoresAnexos[i]));
                    } else{
                        anexos.add("");
                    }
                }
                addElemento(resultado.getString("DESCRIPCION"),resultado.getObject("ID").toString(),anexos);
            }
            resultado.close();
            resultado = null;
        } catch (SQLException e){
            e.printStackTrace();
        }
        // Runs after loading, since cargarLista needs the list model created here.
        iniciarComponentes();
        cargarLista();
    }	
	
    /**
     * Método cagarComboArchivo2
     *
     * Carga la lista con el resultado de una sentencia SELECT completa. La descripcion mostrada sale
     * de la columna DESCRIPCION1.
     */		
    public void cargarComboArchivo2(String sentencia, String[] valoresAnexos){
        try{
            ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(sentencia); 
            addElemento("",new Integer(-1).toString(),null);
            while(resultado.next()){
                ArrayList anexos = new ArrayList();
                // With a null first column, the first three anexos come from splitting
                // DESCRIPCION, so the loop starts at 3 and column names 0 to 2 are not read.
                if(resultado.getString(1)==null){
                    // sin primera columna, los tres primeros anexos se obtienen separando la DESCRIPCION
                    codificarNombres(anexos,resultado.getString("DESCRIPCION"));
                    for(int i=3;i<valoresAnexos.length;i++){
                        if(resultado.getObject(valoresAnexos[i])!=null){
                            anexos.add(resultado.getObject(valoresAnexos[i]));
                        }else{
                            anexos.add("");
                        }
                    }
                } else{
                    for(int i=0;i<valoresAnexos.length;i++){      
                        if(resultado.getObject(valoresAnexos[i])!=null){
                            anexos.add(resultado.getObject(valoresAnexos[i]));
                        }else{
                            anexos.add("");
                        }
                    }
                }
                // Every row gets id "0", so ids here do not tell rows apart.
                addElemento(resultado.getString("DESCRIPCION1"),new Integer(0).toString(),anexos);
            }
            resultado.close();
            resultado = null;
        } catch (SQLException e){
            e.printStackTrace();
        }
        iniciarComponentes();
        cargarLista();
    }
	
    /**
     * Adds exactly three entries. Words keep their trailing space, so three words "a b c" give "a
     * ", "b ", "c". Five words "a b c d e" give "a  b ", "d ", "e" and drop the middle word. An
     * empty description yields no words, reaches the default branch, and get(0) throws
     * IndexOutOfBoundsException.
     */
    private void codificarNombres(ArrayList anexos,String descripcion){
        ArrayList palabras = numeroPalabras(descripcion);
        switch(palabras.size()){
            case 1:
                anexos.add(palabras.get(0).toString());
                anexos.add("");
                anexos.add("");
                break;

            case 2:
                anexos.add(palabras.get(0).toString());
                anexos.add(palabras.get(1).toString());
                anexos.add("");
                break;

            case 3:
                anexos.add(palabras.get(0).toString());
                anexos.add(palabras.get(1).toString());
                anexos.add(palabras.get(2).toString());
                break;

            case 4:
                anexos.add(palabras.get(0).toString() + " " + palabras.get(1).toString());
                anexos.add(palabras.get(2).toString());
                anexos.add(palabras.get(3).toString());
                break;

            default:
                anexos.add(palabras.get(0).toString() + " " + palabras.get(1).toString());
                anexos.add(palabras.get(palabras.size()-2).toString());
                anexos.add(palabras.get(palabras.size()-1).toString());
                break;
						}

					}
					
					/**
					 * Splits at each space, keeping the space at the end of each piece; the last
					 * character closes the final piece. "ab cd" gives "ab " and "cd"; two spaces
					 * in a row produce a piece that is a lone space. Empty text gives an empty
					 * list.
					 */
					public ArrayList numeroPalabras(String texto){
						ArrayList palabras = new ArrayList();
						String temp = "";
						char letra = ' ';  
						if(texto.length()>0){
							for(int i=0;i<texto.length();i++){
								letra = texto.charAt(i); 
								temp += letra;
								if(letra==' ' || i == texto.length()-1){
									palabras.add(temp);
									temp ="";
								}
							}
							return palabras;
						}else{
							return palabras;
						}
					}
					
    /**
     * Same steps as the first constructor, but the rows come from a full SELECT statement through
     * cargarComboArchivo2.
     */
    public SbCargarDatosLOV(SbForma boxLOV, String sentencia, SbCampo[] sbcampos, String[] anexos) {
        this.boxLOV = boxLOV;
        this.sbcampos = sbcampos;
        ids = new ArrayList();
        descripciones = new ArrayList();
        idsFijas = new ArrayList();
        descripcionesFijas = new ArrayList();
        valoresAnexos = new ArrayList();
        cargarComboArchivo2(sentencia,anexos);
        jpFiltro.add(jlFiltro);
        jpFiltro.add(jtFiltro);
        jpFiltro.add(jbFiltro);
        jpAceptaCancela.add(jbAceptar);
        jpAceptaCancela.add(jbCancelar);
        jlLista = new JList(listModel);
        jlLista.setBorder(BorderFactory.createRaisedBevelBorder());
        jlLista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        panelTabular = new JScrollPane(jlLista);
        getContentPane().add("North",jpFiltro);
        getContentPane().add("Center",panelTabular);
        getContentPane().add("South",jpAceptaCancela);
        setHabilitar(false, this.boxLOV);
        setVisible(true);
    }
}
