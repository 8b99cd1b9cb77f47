package ralvoto;

import java.io.Serializable;

public abstract class SbRegistro implements Serializable
{
    /**
     * Obtiene el ID
     * @return String
     */
    public abstract  String getId();
    /**
     * Pone el ID
     * @param id
     */
    public abstract  void setId(String id);
    /**
     * Obtiene la Descripcion
     * @return String
     */
    public abstract  String getDescripcion();


}
